/*
 * Questionnaire state holding only the base survey id, questionnaire and brand name, and passing
 * no event.
 */
package questionnaire.screens

import com.calnovex.models.questionnaire.QuestionnaireV2

class BasicQuestionnaireState(
    surveyId: String,
    currentQnnaire: QuestionnaireV2,
    brandName: String,
) : BaseQuestionnaireState(surveyId, currentQnnaire, brandName)
