package model.item

/** The kind of a patient report row (CopyItem.itemType). */
enum class ItemType {
    SYMPTOM,
    VITAL
}
