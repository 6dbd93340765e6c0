/*
 * Sorts schedules by time descending, so greater times come first.
 */
package app.navstate

import com.calnovex.provider.models.Schedule

class ScheduleDescComparator : Comparator<Schedule> {
    override fun compare(a: Schedule, b: Schedule): Int = compareValues(b.time, a.time)
}
