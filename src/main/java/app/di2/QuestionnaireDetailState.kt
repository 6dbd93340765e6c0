package app.di2

import com.calnovex.models.questionnaire.QnnaireEvent

/**
 * patientId and handOffToken cannot be null because renderState hands them straight to
 * startHandOff.
 */
class QuestionnaireDetailState(
    val event: QnnaireEvent,
    val surveyContent: Map<String,String>,
    val handOffToken: String,
    val patientId: String,
    val profileId: String?,
    val activityTitle: String,
    val itemId: Int?,
    val autoFinish: Boolean = false
)
: BaseDetailState()
