/*
 * Lists the responses to one survey inside the patient detail flow. The activity-scoped
 * PatientDetailViewModel holds the navigation state. When that state becomes a
 * SingleSurveyResponseNavState, the fragment sets the activity title to the survey name and asks
 * its own SingleSurveyResponseViewModel to load the responses, and that model's state then
 * switches between the progress bar and the list. Clicking a response hands its questionnaire
 * event back to the shared view model. The back callback stays active for the view's lifetime and
 * consumes every back press, so in states other than the two it checks, back changes nothing.
 */
package com.calnovex.provider.patient.detail.survey

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding as FragmentSingleSurveyResponseListBinding
import app.extensions.addDivider
import app.extensions.setVisible
import com.calnovex.provider.R
import f4.viewBinding
import app.list.ItemClickListener
import app.navstate.PatientDetailViewModel
import app.navstate.NavState
import app.navstate.QuestionnaireHistoryNavState
import app.navstate.SingleSurveyResponseNavState
import app.ui.common.EmptyHolder
import app.ui.common.SingleSurveyResponseAdapter
import app.ui.common.SingleSurveyResponseAdapterItem
import app.ui.common.SingleSurveyResponseState
import app.ui.common.SingleSurveyResponseViewModel
import app.ui.common.SurveysLoaded
import app.datetime.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SingleSurveyResponseListFragment : Fragment(R.layout.fragment_single_survey_response_list), ItemClickListener<SingleSurveyResponseAdapterItem> {

    private val responseStore by inject<DateUtils>()
    private val binding by viewBinding(FragmentSingleSurveyResponseListBinding::bind)
    /**
     * Lazy, so one adapter lives for the whole fragment instance and is reattached to each new
     * view, with the injected DateUtils passed to it.
     */
    private val adapter: SingleSurveyResponseAdapter by lazy {
        SingleSurveyResponseAdapter(responseStore)
    }
    private val viewModel by activityViewModel<PatientDetailViewModel>()
    private val headerViewModel by viewModel<SingleSurveyResponseViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerViewModel.responseState.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
        // LiveData delivers the current state to this new observer, so a recreated view reloads
        // the responses without a new navigation.
        viewModel.state.observe(viewLifecycleOwner) {
            onNavStateChanged(it)
        }
        // Restores the state before this list, also when a response's history is still the state
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (viewModel.state.value.let { (it as? QuestionnaireHistoryNavState)?.prevState ?: it } as? SingleSurveyResponseNavState)?.let { state ->
                viewModel.setState(state.prevState)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider(R.color.divider)
        adapter.setListener(this)

    }

    private fun onNavStateChanged(state: NavState?) {
        if (state is SingleSurveyResponseNavState) {
            activity?.title = state.surveyName
            // Runs on every emission of this state type, so a repeated state loads the surveys
            // again.
            headerViewModel.loadSurveys(state.surveyContentId, state.sharedStore, state.linkedMessages)
        }
    }

    private fun onStateChanged(state: SingleSurveyResponseState) {
        when (state) {
            // Matched by equality against the shared instance and treated as loading, so only the
            // progress bar is shown.
            EmptyHolder.INSTANCE -> {
                binding.progressBar.setVisible(true)
                binding.recyclerView.setVisible(false)
            }
            is SurveysLoaded -> {
                binding.progressBar.setVisible(false)
                binding.recyclerView.setVisible(true)
                adapter.setItems(state.surveys)
            }
        }
    }

    override fun onItemClick(data: SingleSurveyResponseAdapterItem, position: Int, view: View?) {
        // The activity title, set to the survey name in onNavStateChanged, is reused as the name
        // of the opened questionnaire.
        viewModel.openQnnaireEvent(qnnaireEvent = data.surveyEvent.questionnaireEvent, name = activity?.title.toString(), surveyData = data)
    }
}
