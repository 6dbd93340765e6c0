/*
 * Questionnaire state carrying a message text that may be null, with the event handed to the base
 * state.
 */
package questionnaire.screens

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

class MessageQuestionnaireState(
    surveyId: String,
    currentQnnaire: QuestionnaireV2,
    brandName: String,
    val message: String?,
    event: QnnaireEvent<Any>?,
) : BaseQuestionnaireState(surveyId, currentQnnaire, brandName, event)
