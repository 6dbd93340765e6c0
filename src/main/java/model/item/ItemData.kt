/*
 * Sealed base type for item payloads, so a when over its subclasses can be exhaustive.
 */
package model.item

sealed class ItemData
