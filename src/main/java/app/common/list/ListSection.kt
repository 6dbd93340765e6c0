package app.common.list

/**
 * Sealed, so subclasses must sit in this package and module; items is reachable only inside the
 * class.
 */
sealed class ListSection(val title: String, val subtitle: String, private val items: List<out Any>, val tags: List<String>)
