package questionnaire.screens

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

/**
 * A state of the questionnaire screens: the event's id, its questionnaire, the brand name and the
 * event when the state carries one.
 */
open class BaseQuestionnaireState(
    val surveyId: String,
    val currentQnnaire: QuestionnaireV2,
    val brandName: String,
    val event: QnnaireEvent<Any>? = null,
) {
    val id: String get() = surveyId
    val questionnaire: QuestionnaireV2 get() = currentQnnaire
}
