/*
 * Sorts ScheduleData by date descending, so later dates come first.
 */
package app.navstate

class RecommendationDescComparator : Comparator<ScheduleData> {
    override fun compare(a: ScheduleData, b: ScheduleData): Int = compareValues(b.date, a.date)
}
