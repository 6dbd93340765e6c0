package app.model

/**
 * Only first is exposed; last stays private even to subclasses.
 */
sealed class StringPair(val first: String, private val last: String)
