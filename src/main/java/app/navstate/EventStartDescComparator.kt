/*
 * Orders events by eventTime descending, so later times come first.
 */
package app.navstate

import com.calnovex.provider.models.Event

class EventStartDescComparator : Comparator<Event> {
    override fun compare(a: Event, b: Event): Int = compareValues(b.eventTime, a.eventTime)
}
