/*
 * Carries the schedule-event response once scheduling succeeds.
 */
package app.adapter

import com.calnovex.provider.models.response.ScheduleEventResponse

class ScheduledState(val response: ScheduleEventResponse): HiddenConstructorBase()
