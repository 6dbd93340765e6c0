/*
 * Navigation state for one survey, identified by content id and name, with an optional list of
 * linked ProviderMessage items, the shared store and the preceding NavState.
 */
package app.navstate

import com.calnovex.provider.models.ProviderMessage

data class SingleSurveyResponseNavState (
    val surveyContentId: String,
    val surveyName: String,
    val sharedStore: PatientDetailStore,
    val prevState: NavState,
    val linkedMessages: List<ProviderMessage>?
) : NavState()
