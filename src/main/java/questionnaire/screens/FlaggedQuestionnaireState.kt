/*
 * Questionnaire state that adds a flagged switch, false unless given, and an optional limit, and
 * hands the event to the base.
 */
package questionnaire.screens

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

class FlaggedQuestionnaireState(
    surveyId: String,
    currentQnnaire: QuestionnaireV2,
    brandName: String,
    val flagged: Boolean = false,
    val limit: Int? = null,
    event: QnnaireEvent<Any>?,
) : BaseQuestionnaireState(surveyId, currentQnnaire, brandName, event)
