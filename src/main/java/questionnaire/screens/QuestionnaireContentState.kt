/*
 * Carries a questionnaire's full content as an untyped map plus a position, and its event
 * parameter is not nullable here.
 */
package questionnaire.screens

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2

class QuestionnaireContentState(
    surveyId: String,
    currentQnnaire: QuestionnaireV2,
    brandName: String,
    event: QnnaireEvent<Any>,
    val allContent: Map<*, *>,
    val position: Int
) : BaseQuestionnaireState(surveyId, currentQnnaire, brandName, event)
