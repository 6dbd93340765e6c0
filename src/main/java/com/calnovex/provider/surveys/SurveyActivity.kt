/*
 * Runs a single survey on the shared questionnaire screen. onCreate starts the survey through the
 * view model from intent extras and inherited ids, then observes nav state. Each detail state sets
 * the title, moves to loading when the item is a questionnaire, and is rendered. Item events are
 * ignored, thanks surveys are declined, and completion returns RESULT_OK to the caller before
 * finishing.
 */
package com.calnovex.provider.surveys

import android.app.Activity
import android.os.Bundle
import app.di2.QuestionnaireDetailActivity
import app.di2.QuestionnaireDetailState
import app.di2.SurveyNavState
import app.di2.SurveyViewModel
import com.calnovex.models.questionnaire.QnnaireEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyActivity : QuestionnaireDetailActivity() {

    private val viewModel by viewModel<SurveyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentId = intent.getStringExtra("survey_content_id")
        val eventId = intent.getStringExtra("survey_event_id_to_patch")

        title = getString(SurveyStrings.surveyTitle)
        // Arguments are mapped by name: patientId goes in as practiceToken, providerId as mrn,
        // profileId as questionnaireTypeSubtype and the clear-signature boolean as
        // expiryInSeconds.
        viewModel.startSurvey(
            practiceToken = patientId,
            mrn = providerId,
            typeSubtype = contentId,
            questionnaireTypeSubtype = profileId,
            interactionId = eventId,
            title = intent.getStringExtra("survey_patient_name"),
            expiryInSeconds = intent.getBooleanExtra("survey_clear_signature", false)
        )
        viewModel.getSurveyNavState().observe(this, ::onNavStateChanged)
    }

    private fun onNavStateChanged(state: SurveyNavState) {
        when (state) {
            is QuestionnaireDetailState -> {
                setScreenTitle(state.activityTitle)
                if (getSurveyItemId() == SurveyItemTypes.questionnaire) {
                    val directions = QuestionnaireNavActions.loadingActionFactory.create(false)
                    navController.navigate(directions)
                }
                renderState(state)
            }
            else -> {}
        }
    }

    override fun handleThanksSurvey(surveyId: String): Boolean {
        return false
    }

    override fun dispatchSurveyItem(
        event: QnnaireEvent<Any>,
        allContent: Map<*, *>,
        nQnnairesLeft: Int
    ) {
    }

    override fun onSurveyCompleted() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
