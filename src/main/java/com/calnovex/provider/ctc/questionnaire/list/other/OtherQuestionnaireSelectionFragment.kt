/*
 * Shows the charting text generated for one selected non-scheduled questionnaire and lets the user
 * copy it or submit it. Nav-state changes from the activity-scoped CtcViewModel ask the
 * fragment-scoped OtherQuestionnaireViewModel to load the questionnaire. The loaded data comes
 * back through onChanged, which fills the header and text and wires the save button. Pressing back
 * clears the selection in the shared view model.
 */
package com.calnovex.provider.ctc.questionnaire.list.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.state.ChartNotesLoaded
import app.text.copyToClipboard
import com.calnovex.provider.ctc.databinding.FragmentOtherQuestionnaireSelectionBinding
import app.questionnaire2.OtherQuestionnaireData
import app.nav.CtcViewModel
import app.nav.OtherQuestionnaireSelectionNavState
import ctc.R
import navigation.CtcType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import otherquestionnaire.OtherQuestionnaireViewModel

class OtherQuestionnaireSelectionFragment : Fragment(),
    Observer<OtherQuestionnaireData> {

    private val ctcViewModel: CtcViewModel by activityViewModel()
    private val otherViewModel: OtherQuestionnaireViewModel by viewModel()
    /**
     * Set only between onCreateView and onDestroyView, so every use goes through a null-safe call
     * and callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentOtherQuestionnaireSelectionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOtherQuestionnaireSelectionBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the observer itself, and tying it to viewLifecycleOwner stops updates
        // once the view is destroyed.
        otherViewModel.otherQuestionnaireData.observe(viewLifecycleOwner, this)
        ctcViewModel.navState.observe(viewLifecycleOwner) { navState ->
            val patient = ctcViewModel.patientDetail.value ?: return@observe
            if (navState is OtherQuestionnaireSelectionNavState) {
                val details = navState.questionnaire
                // Stored before any checks, so a nav state with no questionnaire clears the shared
                // selection.
                ctcViewModel.selectedQuestionnaire.value = details
                if (details != null && context != null) {
                    // Loading happens only if chart notes are already loaded; otherwise this
                    // emission loads nothing.
                    val chartingState = ctcViewModel.charting.value as? ChartNotesLoaded
                    if (chartingState != null) {
                        otherViewModel.loadOtherQuestionnaire(
                            patient,
                            details,
                            chartingState.questionnaires,
                            navState.text
                        )
                    }
                }
            }
        }
        binding?.copyButton?.setOnClickListener {
            context?.let {
                this.binding?.chartingText?.text?.let { text ->
                    text.toString().copyToClipboard(it)
                }
                // The label changes only when a context exists, after any copy.
                this.binding?.copyButton?.setText(R.string.copied)
            }
        }
        // While this enabled callback is registered, back presses run it instead of the default
        // back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            ctcViewModel.selectedQuestionnaire.value = null
            ctcViewModel.resetSelection()
        }
    }

    override fun onChanged(item: OtherQuestionnaireData) {
        // The title is updated even when the view binding is already gone.
        activity?.title = item.questionnaireName
        binding?.let { binding ->
            binding.chartingText.text = item.chartingData
            binding.titleText.text = item.questionnaireName
            // The format receives the date, doctor name and profile display name as positional
            // arguments in that order.
            binding.subtitleText.text =
                getString(R.string.subtitleFormat).format(item.formattedDate, item.doctorName, item.doctorProfileDisplayName)
            // Replaced on every emission, and it reads navState at click time. It submits the text
            // currently in chartingText, not item.chartingData, and does nothing if the nav state
            // is no longer a selection state.
            binding.saveButton.setOnClickListener {
                (ctcViewModel.navState.value as? OtherQuestionnaireSelectionNavState)?.let { state ->
                    ctcViewModel.submitQuestionnaire(
                        binding.chartingText.text.toString(),
                        CtcType.CTC_QUESTIONNAIRE,
                        state.questionnaire,
                        state.backupQuestionnaires,
                        null
                    )
                }
            }
        }
    }
}
