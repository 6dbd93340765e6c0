/*
 * Reads the patient id, provider and content type from the launching intent and drives the shared
 * CtcViewModel from them. The provider is selected while the view is created, and once patient
 * detail arrives, loading for the requested type is started. When the view model reports chart
 * notes loaded, questionnaire and survey types pick what to open from them. Selection and loading
 * results reach the screen through CtcActivity's navigation states, not through this fragment.
 */
package com.calnovex.provider.ctc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.nav.*
import app.ui.binding.CtcRouterFragmentBinding
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import navigation.CtcType
import app.state.ChartNotesLoaded
import app.state.CtcRouterState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CtcRouterFragment : Fragment(), Observer<CtcRouterState> {
    //region View Models
    private val viewModel: CtcViewModel by activityViewModel()
    //endregion

    //region View Binding
    private lateinit var binding: CtcRouterFragmentBinding
    //endregion

    //region Other Fields
    private val patientId: String? by lazy { activity?.intent?.getStringExtra("patient_id")}
    private val doctor: Doctor? by lazy { activity?.intent?.getParcelableExtra("provider")}
    /**
     * getIntExtra returns -1 when the extra is missing, so the value is null only without an
     * activity, and -1 matches no type ordinal.
     */
    private val ctcType: Int? by lazy { activity?.intent?.getIntExtra("key_ctc_type", -1)}
    //endregion

    //region Override Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CtcRouterFragmentBinding.inflate(inflater)

        // The provider is selected only when the patient id and the doctor's provider are both
        // present and not blank; otherwise nothing is requested here.
        patientId?.let { patientId ->
            doctor?.provider?.let { provider ->
                if(patientId.isNotBlank() && provider.isNotBlank()) {
                    viewModel.selectProvider(provider, patientId)
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getRouterState().observe(viewLifecycleOwner, this)

        // Runs on every patient-detail emission, so the type-specific load repeats if the detail
        // is emitted more than once.
        viewModel.getPatientDetail().observe(viewLifecycleOwner){
            applyCtcTypeTitleAndAction()
        }
    }

    private fun applyCtcTypeTitleAndAction() {
        val ctcType = ctcType
        when (ctcType) {
            CtcType.CTC_HPI.ordinal -> {
                viewModel.loadHpi(null)
            }

            CtcType.CTC_COMPLAINTS.ordinal -> {
                // Complaints are loaded with the doctor's profile value and skipped when the
                // doctor or profile is null.
                doctor?.profile?.let { patientId ->
                    viewModel.loadComplaints(patientId)
                }
            }

            CtcType.CTC_MEDICATION.ordinal -> {
                viewModel.loadMedication()
            }

            // Questionnaire and survey types only set the title here, and their content is chosen
            // later in onChanged.
            CtcType.CTC_QUESTIONNAIRE.ordinal -> {
                activity?.title = getString(R.string.CTC_QUESTIONNAIRE_TITLE)
            }

            CtcType.CTC_SURVEY.ordinal -> {
                // Falls back to an empty title when the launching intent has no survey name.
                activity?.title = activity?.intent?.getStringExtra("survey_name") ?: ""
            }
        }
    }

    override fun onChanged(t: CtcRouterState) {
        // Router states other than ChartNotesLoaded are ignored.
        if (t is ChartNotesLoaded) {
            val ctcType = ctcType

            when (ctcType) {
                CtcType.CTC_QUESTIONNAIRE.ordinal -> {
                    viewModel.loadQuestionnaires()
                }
                CtcType.CTC_SURVEY.ordinal -> {
                    val surveyIds = activity?.intent?.getStringArrayListExtra("survey_data")

                    // A missing or empty survey id list opens nothing.
                    if (surveyIds != null) {
                        if(surveyIds.isNotEmpty()) {
                            // With survey_data ["a","b"] and questionnaires a and c, only a
                            // matches, so it opens directly; if no ids match, the empty list still
                            // goes to selectQuestionnaires because its size is not 1.
                            val selectedSurveys = t.questionnaires.filter {
                                it.id in surveyIds
                            }

                            // A single match is opened directly, otherwise the matches are offered for selection
                            if(selectedSurveys.size == 1) {
                                viewModel.selectQuestionnaire(selectedSurveys.single())
                            } else {
                                // May be null when the intent carries no survey name.
                                val title = activity?.intent?.getStringExtra("survey_name")
                                viewModel.selectQuestionnaires(questionnaires = selectedSurveys, title = title)
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion
}
