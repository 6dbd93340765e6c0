/*
 * Sorts survey events by time descending, so greater times come first.
 */
package app.navstate

import com.calnovex.provider.models.SurveyEvent

class SurveyEventDescComparator : Comparator<SurveyEvent> {
    override fun compare(a: SurveyEvent, b: SurveyEvent): Int = compareValues(b.time, a.time)
}
