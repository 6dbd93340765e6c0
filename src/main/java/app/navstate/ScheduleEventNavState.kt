/*
 * Navigation state carrying only the shared PatientDetailStore and the preceding NavState it links
 * back to.
 */
package app.navstate

data class ScheduleEventNavState(
    val sharedStore: PatientDetailStore,
    val prevState: NavState
) : NavState()
