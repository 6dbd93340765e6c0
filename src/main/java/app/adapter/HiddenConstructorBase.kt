package app.adapter

/**
 * Only subclasses nested inside this class can reach the private constructor.
 */
sealed class HiddenConstructorBase private constructor () {
}
