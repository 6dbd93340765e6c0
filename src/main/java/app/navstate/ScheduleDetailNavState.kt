/*
 * Navigation state holding one ScheduleItem, the preceding NavState, and the shared
 * PatientDetailStore.
 */
package app.navstate

import app.dashboard.items.ScheduleItem

data class ScheduleDetailNavState(
        val schedule: ScheduleItem,
        val prevState: NavState,
        val sharedStore: PatientDetailStore
) : NavState()
