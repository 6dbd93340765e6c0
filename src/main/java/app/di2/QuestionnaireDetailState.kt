/*
 * Holds one survey navigation state, whose event, content, profile, item and autoFinish values
 * renderState logs before starting the hand-off with patientId and handOffToken.
 */
package app.di2

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

/**
 * autoFinish defaults to false, and the nullable profileId and itemId go to the event logging
 * unchanged.
 */
class QuestionnaireDetailState(
    val event: QnnaireEvent<Any>,
    val surveyContent: Map<String, QuestionnaireV2>,
    val handOffToken: String,
    val patientId: String,
    val profileId: String?,
    val activityTitle: String,
    val itemId: Int?,
    val autoFinish: Boolean = false
)
: SurveyNavState()
