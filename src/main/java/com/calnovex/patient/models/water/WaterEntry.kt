/*
 * Holds one intake record, a timestamp and an amount, with the unit defaulting to cup and the type
 * to water.
 */
package com.calnovex.patient.models.water

import com.calnovex.patient.models.food.LifestyleType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterEntry(
    val time:Long,
    val unit:String = "cup",
    val value:Int,
    val type:LifestyleType = LifestyleType.WATER
)
