/*
 * Shows a bottom sheet with welcome details for a scheduled event. newInstance stores a
 * WelcomeArguments parcel in the fragment arguments under "welcome_arguments", and onViewCreated
 * reads it back to fill the image, title, subtitle, appointment date, remaining-questionnaire
 * count and continue label. Both buttons only dismiss the sheet. onCreateDialog opens the sheet
 * fully expanded.
 */
package com.calnovex.questionnaire.core.detail

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.WelcomeDialogBinding
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import questionnaire.PluralIds
import questionnaire.ThemeIds
import app.datetime.DateUtils
import app.extensions.setVisible
import app.text.capitalizeWords
import app.text.toSpannedHtml

class WelcomeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read with safe calls, so binding is skipped if it is absent.
     */
    private var viewBinding: WelcomeDialogBinding? = null

    /**
     * Injected date formatter, used only for the appointment date.
     */
    private val viewModel by inject<DateUtils>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = WelcomeDialogBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, the views keep their layout defaults, but the buttons are
        // still wired below.
        viewBinding?.run {
            (arguments?.getParcelable<WelcomeArguments>("welcome_arguments"))?.also { arguments ->
                Glide.with(this@WelcomeDialogFragment).load(arguments.image)
                    .placeholder(R.drawable.image_placeholder)
                    .into(image)
                title.text = arguments.title
                // A null subtitle shows as empty text.
                subtitle.text = arguments.subtitle.orEmpty()
                // Hidden when there is no scheduleTime; the date text is still built from 0 in
                // that case.
                appointmentDateContainer.setVisible(arguments.scheduleTime != null)
                appointmentDate.text = String.format(
                    getString(R.string.appointmentDateFormat),
                    viewModel.formatDateRelative(arguments.scheduleTime ?: 0),
                ).toSpannedHtml()
                // The plural form is chosen from the count, and the same count fills the
                // placeholder. For example, 3 picks the form for 3, inserts 3 and capitalizes each
                // word.
                quantity.text = String.format(
                    resources.getQuantityText(PluralIds.leftQuestionnaires, arguments.leftEventQnnaires).toString(),
                    arguments.leftEventQnnaires
                ).capitalizeWords()
                // 2 or more gives the plural label; 1, 0 or a negative count gives the singular
                // one.
                continueText.text = if (arguments.leftEventQnnaires > 1) {
                    getString(R.string.continueQuestionnaires)
                } else {
                    getString(R.string.continueQuestionnaire)
                }
            }
            closeButton.setOnClickListener {
                dismiss()
            }
            dismissButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getTheme(): Int = ThemeIds.bottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * Parcelize makes the arguments storable in a Bundle and restorable after the fragment is
     * recreated.
     */
    @Parcelize
    data class WelcomeArguments(
        val leftEventQnnaires: Int,
        val title: String,
        val subtitle: String?,
        val image: String?,
        val scheduleTime: Long?,
    ) : Parcelable

    companion object {

        fun newInstance(welcomeArgs: WelcomeArguments): WelcomeDialogFragment {
            return WelcomeDialogFragment().apply {
                arguments = (Bundle().apply {
                    // The key must match the one read in onViewCreated, or the dialog shows only
                    // its defaults.
                    putParcelable("welcome_arguments", welcomeArgs)
                })
            }
        }

    }

}
