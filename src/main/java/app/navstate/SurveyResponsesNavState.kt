/*
 * Navigation state with only the shared PatientDetailStore and preceding NavState, the same shape
 * as ScheduleEventNavState.
 */
package app.navstate

data class SurveyResponsesNavState(
    val sharedStore: PatientDetailStore,
    val prevState: NavState
) : NavState()
