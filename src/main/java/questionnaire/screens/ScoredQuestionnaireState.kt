/*
 * Questionnaire state that adds an active switch, false unless given, and an optional maximum
 * count, with a nullable event.
 */
package questionnaire.screens

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

class ScoredQuestionnaireState(
    surveyId: String,
    currentQnnaire: QuestionnaireV2,
    brandName: String,
    val active: Boolean = false,
    val maxCount: Int? = null,
    event: QnnaireEvent<Any>?,
) : BaseQuestionnaireState(surveyId, currentQnnaire, brandName, event)
