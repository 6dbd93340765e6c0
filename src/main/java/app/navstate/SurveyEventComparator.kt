/*
 * Orders survey events by ascending time for sorting matched attachment events.
 */
package app.navstate

import com.calnovex.provider.models.SurveyEvent

class SurveyEventComparator : Comparator<SurveyEvent> {
    override fun compare(lhs: SurveyEvent, rhs: SurveyEvent): Int {
        // compareValues ranks a null time before any non-null time.
        return compareValues(lhs.time, rhs.time)
    }
}
