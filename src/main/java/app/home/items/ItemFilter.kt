/*
 * Sealed base for filters that narrow a list to matching entries.
 */
package app.home.items

sealed class ItemFilter {
    abstract fun filter(list: List<Any>): List<Any>
}
