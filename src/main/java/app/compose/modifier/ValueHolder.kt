/*
 * Sealed type holding a no-argument block, used by NodeInvalidator as its key type.
 */
package app.compose.modifier

internal sealed class ValueHolder(val block: () -> Unit)
