package app.text3

/**
 * Sealed, so subtypes stay in this module; each wraps a string.
 */
sealed class TextValue(val value: String) {
}
