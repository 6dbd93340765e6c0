/*
 * Navigation state carrying an optional schedule id, the shared PatientDetailStore, and the
 * preceding NavState.
 */
package app.navstate

data class RemindNowNavState (
    val scheduleId: String?,
    val sharedStore: PatientDetailStore,
    val prevState: NavState
) : NavState()
