/*
 * Shows a generated medication text for the current patient and lets the user submit, copy or
 * dismiss it. A MedicationNavState from the activity-shared CtcViewModel triggers
 * MedicationViewModel.loadMedication with the patient detail and event text. The resulting text is
 * observed through onChanged, which toggles the empty and content layouts and rebinds the buttons.
 * Both view models are activity-scoped, so medicationText can already hold a value when the view
 * is recreated. The binding exists only between onCreateView and onDestroyView.
 */
package com.calnovex.provider.ctc.medication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.text.copyToClipboard
import app.nav.CtcViewModel
import app.nav.MedicationNavState
import app.nav.NavState
import com.calnovex.provider.R
import databinding.FragmentCtcBinding
import medication.MedicationViewModel
import navigation.CtcType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.extensions.setVisible

class MedicationFragment : Fragment(), Observer<String> {

    private val medicationViewModel by sharedViewModel<CtcViewModel>()
    /**
     * Unlike a fragment-scoped model, this one is shared through the activity, so its loaded text
     * outlives this fragment's view.
     */
    private val medicationSharedViewModel by sharedViewModel<MedicationViewModel>()

    private var binding: FragmentCtcBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCtcBinding.inflate(inflater)
        // Styling is applied only when a context is attached.
        context?.apply {
            activity?.setTitle(getString(R.string.MEDICATION_TITLE))
            val color = ContextCompat.getColor(this, R.color.MEDICATION_COLOR)
            binding?.actionButton?.setBackgroundColor(color)
            binding?.actionButton?.text = getString(R.string.MEDICATION_ACTION_LABEL)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the destroyed views be collected while the fragment
        // instance stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends delivery at onDestroyView, so handlers never run
        // against a null binding from an old view.
        medicationViewModel.navState.observe(viewLifecycleOwner, ::handleSharedEvent)

        medicationSharedViewModel.medicationText.observe(viewLifecycleOwner, this)

        // Registered against the view lifecycle, so back presses go to the ViewModel only while
        // this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress(this)
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        medicationViewModel.onBackPressed()
    }

    private fun handleSharedEvent(event: NavState) {
        when (event) {
            is MedicationNavState -> {
                // Without patient detail the event is ignored.
                medicationViewModel.patientDetail.value?.let {
                    medicationSharedViewModel.loadMedication(it, event.text)
                }
            }

            else -> {

            }
        }
    }

    override fun onChanged(medicationText: String) {
        // A late emission after the view is gone returns here without touching views.
        val binding = binding ?: return
        // Blank text shows the empty state with the medication hint and icon; the action button
        // then acts as a close button.
        if (medicationText.isNullOrBlank()) {
            binding.emptyLayout.setVisible(true)
            binding.contentLayout.setVisible(false)
            binding.actionButton.setText(R.string.NO_CONTENT)
            binding.hintText.setText(R.string.MEDICATION_HINT)
            binding.hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.ctc_empty_icon, 0, 0
            )
        } else {
            binding.emptyLayout.setVisible(false)
            binding.contentLayout.setVisible(true)
            binding.contentText.text = medicationText
            // The submit listener is attached only once there is content to send.
            binding.sendButton.setOnClickListener(::onSubmitClick)
            binding.actionButton.setText(R.string.MEDICATION_ACTION_LABEL)
        }
        // Rebinding on each emission keeps the captured text in step with what is displayed.
        binding.actionButton.setOnClickListener { onCopyClick(medicationText, it) }
    }

    private fun onSubmitClick(view: View) {
        // Submits the displayed text tagged as CTC_MEDICATION.
        binding?.contentText?.text?.toString()?.let {
            medicationViewModel.submitText(it, CtcType.CTC_MEDICATION, null, null, null)
        }
    }

    // Copies the shown text when there is any, otherwise closes the screen.
    private fun onCopyClick(medicationText: String?, view: View) {
        if (medicationText.isNullOrBlank()) {
            activity?.finish()
        } else {
            context?.apply {
                binding?.contentText?.text?.toString()?.also {
                    it.copyToClipboard(this)
                }
                // Set inside the context block, so without a context neither the copy nor the
                // COPIED label happens.
                binding?.actionButton?.setText(R.string.COPIED)
            }
        }
    }
}
