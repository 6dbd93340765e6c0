package app.navstate

/**
 * linkedMessages may be null, which is distinct from an empty list.
 */
data class SingleSurveyResponseNavState (
    val surveyContentId: String,
    val surveyName: String,
    val sharedStore: SharedStore,
    val prevState: NavState,
    val linkedMessages: List<MessageListing>?
) : NavState()
