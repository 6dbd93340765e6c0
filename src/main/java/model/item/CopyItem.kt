/*
 * Pairs a piece of item data with its item type as one immutable value.
 */
package model.item

data class CopyItem (
    val itemData: ItemData,
    val itemType: ItemType
)
