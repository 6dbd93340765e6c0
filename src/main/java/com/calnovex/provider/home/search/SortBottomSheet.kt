/*
 * Bottom-sheet dialog with five radio options for choosing how the patient list is sorted.
 * newInstance stores the current sort, and onCreateView pre-checks the matching option before
 * attaching the change listeners. When the user checks an option, the sheet restyles it, reports
 * the matching SortMethod to the listener set by setSortListener, and dismisses itself after a
 * delay. An option that loses its check is restyled as unselected.
 */
package com.calnovex.provider.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding3.RadioOptionsBinding
import app.datetime.DateUtils
import org.koin.android.ext.android.inject
import app.patientlist.AppointmentTimeSort
import app.patientlist.FirstNameSort
import app.patientlist.LastActivitySort
import app.patientlist.LastNameSort
import app.patientlist.PendingSurveySort
import app.patientlist.SortMethod
import app.tracking.EventTracker
import ui.ViewUtils

class SortBottomSheet : BottomSheetDialogFragment() {

    /**
     * Implemented by the host to receive the chosen sort. It is called once for each option that
     * becomes checked.
     */
    interface SortListener {

        fun onSortMethodSelected(sortMethod: SortMethod)
    }

    /**
     * Set through setSortListener. If it is null, a selection is still styled and still dismisses
     * the sheet, but nothing is reported.
     */
    private var listener: SortListener? = null

    private val analytics: EventTracker by inject()

    private val preferences: DateUtils by inject()

    private var binding: RadioOptionsBinding? = null

    /**
     * Set only by newInstance and kept in a plain field rather than in the fragment arguments.
     */
    private var sortMethod: SortMethod? = null

    fun setSortListener(listener: SortListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RadioOptionsBinding.inflate(layoutInflater, container, false)
        // Must follow inflation, since updateCheckedOption returns early without a binding. It
        // runs before the change listeners are attached, so the initial check does not report a
        // selection or schedule the dismiss.
        updateCheckedOption(sortMethod ?: AppointmentTimeSort(preferences))
        binding?.apply {
            // Every option gets the same listener. The else branch restyles whichever button has
            // its check removed.
            listOf(firstOption, secondOption, thirdOption, fourthOption, fifthOption).onEach {
                it.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        ViewUtils.setTextAppearance(buttonView, R.style.sortOptionSelected)
                        val textColor = ContextCompat.getColor(it.context, R.color.selectedText)
                        buttonView.setTextColor(textColor)
                        // Ids map to sorts: l to appointment time, E to last activity, N to first
                        // name, O to last name, Y to pending survey. An unmatched id reports
                        // nothing but still dismisses the sheet.
                        when (buttonView.id) {
                            R.id.l -> {
                                // A new AppointmentTimeSort is built with the injected preferences
                                // each time this option is chosen.
                                listener?.onSortMethodSelected(AppointmentTimeSort(preferences))
                            }

                            R.id.E -> {
                                listener?.onSortMethodSelected(LastActivitySort())
                            }

                            R.id.N -> {
                                listener?.onSortMethodSelected(FirstNameSort())
                            }

                            R.id.O -> {
                                listener?.onSortMethodSelected(LastNameSort())
                            }

                            R.id.Y -> {
                                listener?.onSortMethodSelected(PendingSurveySort())
                            }
                        }

                        // Dismisses one second after the selection, once the checked style has been
                        // applied.
                        buttonView.postDelayed({ dismiss() }, 1000L)
                    } else {
                        ViewUtils.setTextAppearance(buttonView, R.style.sortOptionUnselected)
                        val textColor = ContextCompat.getColor(it.context, R.color.unselectedText)
                        buttonView.setTextColor(textColor)
                    }
                }
            }
        }
        // Reports the screen each time the view is created.
        analytics.setScreen("home/patients/sort")
        return binding?.root
    }

    private fun updateCheckedOption(sortMethod: SortMethod) {
        // This local binding shadows the field. The method returns early if the view has not been
        // created.
        val binding = binding ?: return

        // Checks one option and applies the selected text style, but not the selected text color
        // that the change listener sets. An unrecognised SortMethod subtype leaves every option
        // unchecked.
        when (sortMethod) {
            is AppointmentTimeSort -> {
                binding.firstOption.isChecked = true
                ViewUtils.setTextAppearance(binding.firstOption, R.style.sortOptionSelected)
            }

            is LastActivitySort -> {
                binding.secondOption.isChecked = true
                ViewUtils.setTextAppearance(binding.secondOption, R.style.sortOptionSelected)
            }

            is FirstNameSort -> {
                binding.thirdOption.isChecked = true
                ViewUtils.setTextAppearance(binding.thirdOption, R.style.sortOptionSelected)
            }

            is LastNameSort -> {
                binding.fourthOption.isChecked = true
                ViewUtils.setTextAppearance(binding.fourthOption, R.style.sortOptionSelected)
            }

            is PendingSurveySort -> {
                binding.fifthOption.isChecked = true
                ViewUtils.setTextAppearance(binding.fifthOption, R.style.sortOptionSelected)
            }

            else -> Unit
        }
    }

    companion object {

        /**
         * Passing null makes onCreateView check the appointment-time option.
         */
        fun newInstance(sortMethod: SortMethod?): SortBottomSheet {
            return SortBottomSheet().apply {
                this.sortMethod = sortMethod
            }
        }
    }

}
