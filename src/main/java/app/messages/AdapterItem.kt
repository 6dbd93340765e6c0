/*
 * Sealed root type for list rows, subclassed per row kind.
 */
package app.messages

sealed class AdapterItem
