/*
 * Wraps a message state and reuses its survey id, questionnaire and brand name.
 */
package questionnaire.screens

class WelcomeQuestionnaireState(
    val welcomeState: MessageQuestionnaireState,
) : BaseQuestionnaireState(welcomeState.surveyId, welcomeState.currentQnnaire, welcomeState.brandName)
