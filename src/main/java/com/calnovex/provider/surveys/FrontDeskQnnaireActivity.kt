/*
 * Runs a questionnaire for front desk use on top of QuestionnaireDetailActivity. onCreate sets the
 * title, asks the survey view model to load the questionnaire response from intent extras and
 * inherited ids, then observes nav state and destination changes. Each QuestionnaireDetailState
 * updates the title, navigates to loading or to the questionnaire thanks screen according to the
 * current survey item, and is then rendered. Item events are forwarded to the view model with the
 * patient name, and completion chains the thanks item into the all-done thank-you before
 * finishing.
 */
package com.calnovex.provider.surveys

import android.os.Bundle
import app.di2.QuestionnaireDetailActivity
import app.di2.QuestionnaireDetailState
import app.di2.SurveyNavState
import app.di2.SurveyViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.provider.LogoutHandler
import app.questionnaire.builder.QuestionnaireNavigator
import com.calnovex.models.questionnaire.QnnaireEvent
import app.logging.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaire.QuestionnaireNavDirections

class FrontDeskQnnaireActivity : QuestionnaireDetailActivity(), NavController.OnDestinationChangedListener {

    private val surveyViewModel by viewModel<SurveyViewModel>()
    private val analytics by inject<LogoutHandler>()

    /**
     * Built lazily so navController is read only when the navigator is first used; the finish and
     * thanks callbacks and item selection are function references back into this activity.
     */
    override val navigator by lazy {
        QuestionnaireNavigator(
            navController,
            ::onSurveyFinished,
            ::handleThanks,
            handleAppointment = false,
            callback = "DoctorPlan",
            preferLocalVideoCall = true,
            onItemSelected = ::handleSurveyItemSelected
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(SurveyStrings.questionnaireTitle)
        loadQuestionnaire()
        surveyViewModel.getSurveyNavState().observe(this, ::onNavStateChanged)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The loading destination shows the spinner; every other destination hides it, and the
        // titled one also refreshes the title from getQuestionnaireTitle(null).
        when (destination.id) {
            SurveyItemTypes.loading -> {
                showLoading(true)
            }
            SurveyItemTypes.titled -> {
                setScreenTitle(getQuestionnaireTitle(null))
                showLoading(false)
            }
            else -> {
                showLoading(false)
            }
        }
    }

    private fun onNavStateChanged(state: SurveyNavState) {
        when (state) {
            is QuestionnaireDetailState -> {
                setScreenTitle(state.activityTitle)
                when (getSurveyItemId()) {
                    SurveyItemTypes.questionnaire -> {
                        // Passes true here, whereas SurveyActivity passes false to the same
                        // factory.
                        val directions = QuestionnaireNavActions.loadingActionFactory.create(true)
                        navController.navigate(directions)
                    }

                    SurveyItemTypes.thanks -> {
                        val directions = QuestionnaireNavDirections.create(
                            isFromSurvey = true
                        )
                        navController.navigate(directions)
                    }
                }
                // Rendering runs for every detail state after any navigation is requested,
                // whatever the item id.
                renderState(state)
            }
            else -> {}
        }
    }

    override fun dispatchSurveyItem(
        event: QnnaireEvent<Any>,
        allContent: Map<*, *>,
        nQnnairesLeft: Int
    ) {
        surveyViewModel.publishEventState(
            patientId,
            event,
            allContent,
            intent.getStringExtra("survey_patient_name"),
            nQnnairesLeft
        )
        AppLog.log("Handle Survey Item Clicked: eventID: " + event.id)
    }


    override fun onSurveyCompleted() {
        // The thanks item opens the all-done thank-you; completing that one ends the front desk.
        when (getSurveyItemId()) {
            SurveyItemTypes.thanks -> {
                val directions = ThankYouNavActions.thankYouActionFactory.create()
                navController.navigate(directions)
                AppLog.log("navigating to all done thank you")
            }
            // Any other item id leaves the activity open.
            SurveyItemTypes.allDone -> finish()
        }
    }

    override fun handleThanksSurvey(surveyId: String): Boolean {
        AppLog.log("Handle survey thanks: $surveyId")
        // Returns true for every survey id, after logging it.
        return true
    }

    private fun loadQuestionnaire() {
        val contentId = intent.getStringExtra("survey_content_id")
        val eventId = intent.getStringExtra("survey_event_id_to_patch")

        // Missing extras reach the view model as null for the name, event, content and token
        // arguments.
        surveyViewModel.loadQuestionnaireResponse(
            patientId,
            intent.getStringExtra("survey_patient_name"),
            eventId,
            contentId,
            intent.getStringExtra("survey_schedule_handsofftoken"),
            providerId,
            profileId
        )
        AppLog.log("Opening Questionnaire: contentId: $contentId || eventID: $eventId")
    }
}
