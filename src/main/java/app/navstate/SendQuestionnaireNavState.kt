/*
 * Navigation state carrying the QuestionnaireV2 to send and a three-way sent flag (true, false or
 * null), alongside the shared PatientDetailStore and preceding NavState.
 */
package app.navstate

import com.calnovex.models.questionnaire.QuestionnaireV2

data class SendQuestionnaireNavState (
    val sharedStore: PatientDetailStore,
    val prevState: NavState,
    val sendQuestionnaire : QuestionnaireV2,
    val isQuestionnaireSent: Boolean?

) : NavState()
