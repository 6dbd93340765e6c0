/*
 * Sorts provider messages by time descending, so greater time values come first.
 */
package app.navstate

import com.calnovex.provider.models.ProviderMessage

class ProviderMessageComparator : Comparator<ProviderMessage> {
    override fun compare(a: ProviderMessage, b: ProviderMessage): Int = compareValues(b.time, a.time)
}
