/*
 * An abstract base for two strings, where only first is visible outside the class.
 */
package app.model

abstract class StringPair(val first: String, private val last: String)
