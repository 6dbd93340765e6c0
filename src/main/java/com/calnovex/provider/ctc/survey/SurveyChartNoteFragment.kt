/*
 * Shows one chart note for editing, filled in when the activity-scoped CtcViewModel emits a
 * CtcSurveySelectionState. The info line is built from the completion date and the provider taken
 * from the activity intent. Save sends the edited text to updateChartNote, copy puts it on the
 * clipboard, and back presses go to closeChartNote.
 */
package com.calnovex.provider.ctc.survey

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.text.copyToClipboard
import com.calnovex.core.models.Doctor
import app.nav.CtcSurveySelectionState
import app.nav.CtcViewModel
import app.nav.NavState
import com.calnovex.provider.R
import databinding.FragmentEditOtherQuestionnaireBinding
import app.datetime.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import f4.viewBinding

class SurveyChartNoteFragment : Fragment(R.layout.fragment_edit_other_questionnaire),
    Observer<NavState> {

    private val chartNoteViewModel: CtcViewModel by activityViewModel()
    private val binding by viewBinding(FragmentEditOtherQuestionnaireBinding::bind)
    private val chartService: DateUtils by inject()

    /**
     * Read once from the activity intent on first use; null when there is no activity or no
     * provider extra.
     */
    private val doctor by lazy {
        activity?.intent?.getParcelableExtra<Doctor>("provider")
    }

    private val surveyName by lazy {
        activity?.intent?.getStringExtra("survey_name") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chartNoteViewModel.observeState().observe(viewLifecycleOwner, this)

        binding.copyButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            binding.noteText.text?.toString()?.copyToClipboard(context)
            binding.copyButton.setText(R.string.copied)
        }

        val callback = requireActivity().onBackPressedDispatcher
        // Bound to the view lifecycle; while registered and enabled, the dispatcher calls this
        // instead of the activity's default back handling.
        callback.addCallback(viewLifecycleOwner) {
            chartNoteViewModel.closeChartNote()
        }
    }

    override fun onChanged(state: NavState) {
        when (state) {
            is CtcSurveySelectionState -> {

                activity?.setTitle(activity?.intent?.getStringExtra("survey_title_name") ?: "")

                with(binding) {
                    // A missing completion time is formatted as 0L rather than skipped.
                    val date = chartService.formatDate(state.chartNote.completed ?: 0L, "MMM d, yyyy")
                    // Text carried in the state takes priority over the note's cleaned result, so
                    // an edit held by the view model reappears when the state is emitted again.
                    noteText.text = state.text ?: state.chartNote.getCleanResult()
                    surveyNameText.text = surveyName
                    infoText.text = String.format(
                        getString(R.string.chart_note_info),
                        date, doctor?.name, doctor?.profileDisplayName)
                    // Replaced on every selection state, so a click saves whatever the field holds
                    // at that moment.
                    saveButton.setOnClickListener {
                        chartNoteViewModel.updateChartNote(noteText.text.toString())
                    }
                }
            }
        }
    }
}
