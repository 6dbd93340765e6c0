/*
 * Orders events by eventTime descending; null events or times sort last.
 */
package app.navstate

import com.calnovex.provider.models.Event

class NullableEventStartComparator : Comparator<Event?> {
    override fun compare(a: Event?, b: Event?): Int = compareValues(b?.eventTime, a?.eventTime)
}
