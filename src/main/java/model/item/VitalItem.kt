/*
 * Holds an Int name, a Long time, a Float value and a unit string as an ItemData case.
 */
package model.item

data class VitalItem(
    val name: Int,
    val time: Long,
    val value: Float,
    val unit: String
) : ItemData()
