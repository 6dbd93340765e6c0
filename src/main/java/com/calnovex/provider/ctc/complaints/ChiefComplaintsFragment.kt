/*
 * Shows a chief-complaint summary and lets the user submit an edited version, copy it, or close
 * the screen. The activity-shared CtcViewModel supplies the navigation events and the patient
 * detail. A SummaryUpdateNavState pushes that detail, with the event's title and text, into this
 * fragment's own summary view model. The fragment itself observes that view model's summary
 * LiveData, and each new value switches the layout between an empty state and an editable content
 * area. The binding exists only between onCreateView and onDestroyView, so every view access goes
 * through a null-safe call.
 */
package com.calnovex.provider.ctc.complaints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.nav.CtcViewModel
import app.nav.NavState
import app.nav.SummaryUpdateNavState
import app.patient.summary.PatientSummaryViewModel
import app.text.copyToClipboard
import app.ui.binding.FragmentChiefComplaintsBinding
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ViewUtils
import navigation.CtcType

/**
 * Because the fragment implements Observer<String?>, it can pass itself to observe in
 * onViewCreated, and onChanged then receives each summary value.
 */
class ChiefComplaintsFragment : Fragment(), Observer<String?> {
    /**
     * This is null outside the view's lifetime, and any binding?. call made then does nothing.
     */
    private var binding: FragmentChiefComplaintsBinding? = null

    /**
     * This view model is scoped to this fragment, while complaintsViewModel is shared with the
     * host activity and its other fragments.
     */
    private val chiefViewModel: PatientSummaryViewModel by viewModel()

    private val complaintsViewModel: CtcViewModel by activityViewModel()


    /**
     * Only SummaryUpdateNavState is handled, and other states are ignored. If patientDetail has no
     * value yet, the update is dropped.
     */
    private fun handleChiefEvent(event: NavState) {
        when (event) {
            is SummaryUpdateNavState -> {
                complaintsViewModel.patientDetail.value?.let {
                    chiefViewModel.updateSummary(it, event.title, event.text)
                }
            }
        }
    }

    /**
     * Nothing is saved when the binding is gone or the field has no text. Otherwise the edited
     * text is saved under CTC_COMPLAINTS, with the three trailing arguments set to null.
     */
    private fun submitComplaint(view: View) {
        val questionnaireId = CtcType.CTC_COMPLAINTS
        val text = binding?.complaintText?.text?.toString()
        if (text != null)
            complaintsViewModel.saveChiefComplaint(text, questionnaireId, null, null, null)
    }

    /**
     * The choice rests on the summary value captured when the listener was set, not on what the
     * field holds now. For example, a summary of "" finishes the activity. A summary of "Cough"
     * that the user edited to "Cough, fever" copies "Cough, fever".
     */
    private fun copyComplaintOrClose(original: String?, view: View) {
        if (original.isNullOrBlank()) {
            activity?.finish()
        }
        else {
            // Copying needs a Context, so a detached fragment neither copies the text nor relabels
            // the button.
            context?.let {
                // copy the current text
                val text = binding?.complaintText?.text?.toString()
                if (text != null)
                    text.copyToClipboard(it)

                // update the UI
                binding?.actionButton?.setText(R.string.COPIED)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChiefComplaintsBinding.inflate(inflater)

        context?.let { ctx ->
            activity?.setTitle(getString(R.string.CHIEF_COMPLAINTS_TITLE))

            binding?.let {
                val bkgColor = ContextCompat.getColor(ctx, R.color.BUTTON_BACKGROUND)
                it.actionButton.setBackgroundColor(bkgColor)
                // The button starts as SUBMIT, and onChanged relabels it once the summary arrives.
                it.actionButton.setText(getString(R.string.SUBMIT_BUTTON))
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner removes this observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        complaintsViewModel.navState.observe(viewLifecycleOwner) {
            handleChiefEvent(it)
        }

        // setup handler for back-pressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // The callback is added enabled, so back presses go to goBack while the view
            // exists.
            complaintsViewModel.goBack()
        }

        // observe chief complaint summary
        chiefViewModel.getSummary().observe(viewLifecycleOwner, this)
    }

    /**
     * A null or blank summary shows the empty state with a CLOSE button. Any other value fills the
     * content layout and shows SUBMIT.
     */
    override fun onChanged(value: String?) {
        if (value.isNullOrBlank()) {
            binding?.let {
                ViewUtils.setVisible(it.emptyState, true)
                ViewUtils.setVisible(it.contentLayout, false)
                it.actionButton.setText(R.string.CLOSE_BUTTON)

                // set placeholder text and image
                it.placeholderText.setText(R.string.NO_COMPLAINTS)
                // The arguments are start, top, end, bottom, so the icon is drawn above the
                // placeholder text.
                it.placeholderText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ctc_empty_icon,0,0)
            }
        }
        else {
            binding?.let {
                ViewUtils.setVisible(it.emptyState, false)
                ViewUtils.setVisible(it.contentLayout, true)
                // This runs on every emission, so any unsaved edits in the field are overwritten.
                it.complaintText.setText(value)
                it.submitButton.setOnClickListener {
                    submitComplaint(it)
                }
                it.actionButton.setText(R.string.SUBMIT_BUTTON)
            }
        }

        // setup click listener
        binding?.let {
            // The listener is replaced on each emission so that its lambda captures the latest
            // value.
            it.actionButton.setOnClickListener {
                copyComplaintOrClose(value, it)
            }
        }
    }
}
