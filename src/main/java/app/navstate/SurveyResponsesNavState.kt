package app.navstate

/**
 * Same shape as SelectQuestionnaireNavState, yet a distinct type, never equal to it.
 */
data class SurveyResponsesNavState(
    val sharedStore: SharedStore,
    val prevState: NavState
) : NavState()
