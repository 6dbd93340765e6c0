package app.dashboard.items

import kotlinx.parcelize.Parcelize

/** The "schedule an event" row above the patient's schedules (AgendaAdapter's ScheduleEventClickHolder). */
@Parcelize
data object ScheduleEventClickItem : ListItem()
