/*
 * Wraps an Int as an inline value class; the empty companion gives extensions a receiver.
 */
package app.ui.components

@JvmInline
internal value class IdentityHolder(val value: Int) {
    companion object
}
