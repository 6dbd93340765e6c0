/*
 * Pairs an element with its position, and compares by both fields as a data class.
 */
package collections

data class IndexedValue<out T>(val index: Int, val value: T)
