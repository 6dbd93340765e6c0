/*
 * Shows a patient's survey responses as a list and routes taps and back presses through the shared
 * patient navigation view model. Loading starts when the shared nav state becomes a
 * SurveyResponsesNavState, whose store is handed to this screen's own view model. That view
 * model's responses then switch the view between a progress bar and the filled list. A survey with
 * one response opens its questionnaire directly, while one with several opens its history content.
 * Back presses step the nav state back, or pop the navigation stack when no earlier state exists.
 */
package com.calnovex.provider.patient.detail.survey

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navstate.PatientDetailViewModel
import app.navstate.NavState
import app.navstate.QuestionnaireHistoryNavState
import com.calnovex.provider.patient.detail.R
import app.navstate.SurveyResponsesNavState
import app.binding.FrameProgressBinding as FragmentSurveyResponsesBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.list.ItemClickListener
import app.extensions.addDivider
import app.extensions.setVisible
import f4.viewBinding
import app.datetime.DateUtils

class SurveyResponsesFragment : Fragment(R.layout.fragment_survey_responses), ItemClickListener<SurveyResponsesViewModel.SurveyResponseItem> {

    private val binding: FragmentSurveyResponsesBinding by viewBinding(FragmentSurveyResponsesBinding::bind)
    private val dateUtils: DateUtils by inject()

    /**
     * The adapter is created lazily, so the injected DateUtils is resolved on first use rather
     * than at construction.
     */
    private val adapter: SurveyResponsesAdapter by lazy { SurveyResponsesAdapter(dateUtils) }
    private val navViewModel: PatientDetailViewModel by sharedViewModel()
    private val surveysViewModel: SurveyResponsesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.survey_responses_title)

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // even though the fragment may live on.
        surveysViewModel.responses.observe(viewLifecycleOwner, ::onStateChanged)
        navViewModel.state.observe(viewLifecycleOwner, ::onNavStateChanged)

        // While the view exists this callback takes every back press, so handleBackPress must
        // itself pop the stack when there is no state to return to.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = ::handleBackPress)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider(R.color.divider)
        adapter.setItemClickListener(this)
    }

    override fun onItemClick(item: SurveyResponsesViewModel.SurveyResponseItem, position: Int, view: View?) {
        onSurveyItemClick(item, position, view)
    }

    fun onSurveyItemClick(data: SurveyResponsesViewModel.SurveyResponseItem, position: Int, view: View?) {
        openSurvey(data)
    }

    private fun onNavStateChanged(state: NavState?) {
        when (state) {
            is SurveyResponsesNavState -> {
                // Only the survey-responses state triggers a load, and any other nav state leaves
                // the current list untouched.
                surveysViewModel.loadSurveyResponses(state.sharedStore)
            }
            else -> Unit
        }
    }

    private fun onStateChanged(state: SurveyResponsesState) {
        when (state) {
            is SurveysLoading -> with(binding) {
                progressBar.setVisible(true)
                recyclerView.setVisible(false)
            }
            is SurveysLoaded -> {
                with(binding) {
                    progressBar.setVisible(false)
                    recyclerView.setVisible(true)
                }
                // The progress bar is hidden and the list shown before the items arrive, so an
                // empty result displays an empty list.
                adapter.setItems(state.surveys)
            }
        }
    }

    // Goes back to the previous patient state, or leaves the screen when there is none
    private fun handleBackPress(callback: OnBackPressedCallback) {
        // From a history state whose previous state is the survey list, this skips past that list
        // to the state before it; for example, history → surveys → X returns to X.
        val toState = when (val state = navViewModel.state.value) {
            is SurveyResponsesNavState -> state.prevState
            is QuestionnaireHistoryNavState -> {
                (state.prevState as? SurveyResponsesNavState)?.prevState
            }
            else -> {
                null
            }
        }
        if (toState != null) {
            navViewModel.setState(toState)
        } else {
            findNavController().popBackStack()
        }
    }

    private fun openSurvey(surveyItem: SurveyResponsesViewModel.SurveyResponseItem) {
        // Zero response dates match neither branch, so tapping such a row does nothing.
        if (surveyItem.responseDates.size == 1) {
            val eventInfo = surveyItem.eventInfo
            // The survey id is the last path segment of the event URL, so "/surveys/42" gives
            // "42", and it falls back to an empty string when there is no event info.
            val surveyId = eventInfo?.let { Uri.parse(it.surveyEvent.url).lastPathSegment } ?: ""
            return navViewModel.openQuestionnaire(
                surveyItem.contentId,
                surveyId,
                surveyItem.name,
                true,
                eventInfo?.message,
                eventInfo?.date
            )
        }
        if (surveyItem.responseDates.size > 1) {
            navViewModel.showQuestionnaireContent(surveyItem.contentId, surveyItem.name, surveyItem.events)
        }
    }
}
