package app.common.list

/**
 * Extended by the categories of other packages; items is reachable only inside the class.
 */
abstract class ListSection(val title: String, val subtitle: String, private val items: List<out Any>, val tags: List<String>?)
