package app.text3

/**
 * Extended by the validations of other packages; each wraps a string.
 */
abstract class TextValue(val value: String) {
}
