/*
 * Holds a symptom name and a Long time as one ItemData case.
 */
package model.item

data class SymptomItem(
    val name: String,
    val time: Long,
) : ItemData()
