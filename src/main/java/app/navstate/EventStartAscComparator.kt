/*
 * Orders events by eventTime ascending; null events or times sort first.
 */
package app.navstate

import com.calnovex.provider.models.Event

class EventStartAscComparator : Comparator<Event?> {
    override fun compare(a: Event?, b: Event?): Int = compareValues(a?.eventTime, b?.eventTime)
}
