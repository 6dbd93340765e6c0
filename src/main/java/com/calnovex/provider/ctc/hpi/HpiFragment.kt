/*
 * Shows a generated text for the current patient and lets the user submit, copy or dismiss it.
 * When the activity-shared CtcViewModel emits an HpiNavState, the fragment passes the patient
 * detail and the event text to PatientReportViewModel.loadSummary. The resulting summary arrives
 * through onChanged, which switches between the empty and content layouts and rewires the buttons.
 * The binding lives only between onCreateView and onDestroyView, so every handler checks it before
 * touching views.
 */
package com.calnovex.provider.ctc.hpi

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
import app.nav.HpiNavState
import app.nav.NavState
import com.calnovex.provider.R
import databinding.FragmentCtcBinding
import navigation.CtcType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.report.PatientReportViewModel
import app.extensions.setVisible

class HpiFragment : Fragment(), Observer<String> {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so navState and patientDetail are
     * shared with the activity's other screens.
     */
    private val hpiViewModel by sharedViewModel<CtcViewModel>()
    /**
     * Koin's viewModel scopes this to the fragment, so its summary does not outlive this fragment
     * instance.
     */
    private val hpiSharedViewModel by viewModel<PatientReportViewModel>()

    private var binding: FragmentCtcBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCtcBinding.inflate(inflater)
        // With no attached context, the title and button styling are skipped.
        context?.apply {
            activity?.setTitle(getString(R.string.HPI_TITLE))
            val color = ContextCompat.getColor(this, R.color.HPI_COLOR)
            binding?.actionButton?.setBackgroundColor(color)
            binding?.actionButton?.text = getString(R.string.HPI_ACTION_LABEL)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hpiViewModel.navState.observe(viewLifecycleOwner, ::handleSharedEvent)

        hpiSharedViewModel.summary.observe(viewLifecycleOwner, this)

        // While the view lifecycle is active, this callback takes over back presses and hands them
        // to the ViewModel instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress(this)
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        hpiViewModel.onBackPressed()
    }

    private fun handleSharedEvent(event: NavState) {
        when (event) {
            is HpiNavState -> {
                // If no patient detail is loaded yet, the event is dropped and no summary is
                // requested.
                hpiViewModel.patientDetail.value?.let {
                    hpiSharedViewModel.loadSummary(it, event.text)
                }
            }

            else -> {

            }
        }
    }

    override fun onChanged(hpi: String) {
        val binding = binding ?: return
        // A blank value such as "  " counts as empty, so the action button reads NO_CONTENT and a
        // click on it closes the activity.
        if (hpi.isNullOrBlank()) {
            binding.emptyLayout.setVisible(true)
            binding.contentLayout.setVisible(false)
            binding.actionButton.setText(R.string.NO_CONTENT)
            binding.hintText.setText(R.string.HPI_HINT)
            binding.hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, R.drawable.ctc_empty_icon, 0, 0
            )
        } else {
            binding.emptyLayout.setVisible(false)
            binding.contentLayout.setVisible(true)
            binding.contentText.text = hpi
            binding.sendButton.setOnClickListener(::onSubmitClick)
            binding.actionButton.setText(R.string.HPI_ACTION_LABEL)
        }
        // The listener is replaced on every emission, so it captures the latest text and
        // onCopyClick decides from the same value the screen shows.
        binding.actionButton.setOnClickListener { onCopyClick(hpi, it) }
    }

    private fun onSubmitClick(view: View) {
        // Submits the text currently in the view, tagged as CTC_HPI.
        binding?.contentText?.text?.toString()?.let {
            hpiViewModel.submitText(it, CtcType.CTC_HPI, null, null, null)
        }
    }

    // Copies the shown text when there is any, otherwise closes the screen.
    private fun onCopyClick(hpi: String?, view: View) {
        if (hpi.isNullOrBlank()) {
            activity?.finish()
        } else {
            context?.apply {
                binding?.contentText?.text?.toString()?.also {
                    it.copyToClipboard(this)
                }
            }
            // Runs even without a context; the label returns to the action text on the next
            // non-blank emission.
            binding?.actionButton?.setText(R.string.COPIED)
        }
    }
}
