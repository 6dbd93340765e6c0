package app.questionnaire.builder

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.calnovex.models.questionnaire.QnnaireEvent
import questionnaire.screens.BaseQuestionnaireState
import questionnaire.screens.BasicQuestionnaireState
import questionnaire.screens.FlaggedQuestionnaireState
import questionnaire.screens.MessageQuestionnaireState
import questionnaire.screens.PlainQuestionnaireState
import questionnaire.screens.QuestionnaireContentState
import questionnaire.screens.ScoredQuestionnaireState
import questionnaire.screens.WelcomeQuestionnaireState

/**
 * Drives the questionnaire graph from the states of QnnaireDetailViewModel: an expired event or
 * the welcome screen, then the unsupported-question screen or the question pager, the thank-you
 * screen after submitting, and back to the activity when the questionnaire is done or an event of
 * the list is picked.
 */
class QuestionnaireNavigator(
    private val navController: NavController,
    private val onQuestionnaireFinished: (String) -> Unit,
    private val addSurveyThanks: (String) -> Boolean,
    /** Blocks back on the welcome screen when set. */
    private val handleAppointment: Boolean,
    callback: String,
    preferLocalVideoCall: Boolean,
    private val onItemSelected: (QnnaireEvent<Any>, Map<*, *>, Int) -> Unit,
) {
    fun navigate(state: BaseQuestionnaireState?) {
        when (state) {
            is WelcomeQuestionnaireState, is MessageQuestionnaireState ->
                if (state.event?.expiredRef != null) {
                    open(R.id.expiredQuestionnaire) { navController.navigate(R.id.toExpiredQuestionnaire) }
                } else {
                    open(R.id.surveyWelcome) { navController.navigate(LoadingFragmentDirections.toSurveyWelcome(handleAppointment)) }
                }
            is ScoredQuestionnaireState ->
                open(R.id.unsupportedQuestion) {
                    navController.navigate(WelcomeFragmentDirections.toUnsupportedQuestion(state.brandName, handleAppointment))
                }
            is FlaggedQuestionnaireState ->
                open(R.id.titled) {
                    navController.navigate(WelcomeFragmentDirections.toDetail(shouldFinishOnBack = false, shouldWelcomeOnBack = false))
                }
            is BasicQuestionnaireState ->
                open(R.id.thanks) {
                    navController.navigate(
                        R.id.toThankYou,
                        bundleOf("ignoreQuestionThanksList" to !addSurveyThanks(state.surveyId))
                    )
                }
            is PlainQuestionnaireState -> onQuestionnaireFinished(state.surveyId)
            is QuestionnaireContentState -> state.event?.let { onItemSelected(it, state.allContent, state.position) }
            else -> {}
        }
    }

    /** Runs [go] unless [destination] is already shown, as states repeat while a screen stays. */
    private fun open(destination: Int, go: () -> Unit) {
        if (navController.currentDestination?.id != destination) go()
    }
}
