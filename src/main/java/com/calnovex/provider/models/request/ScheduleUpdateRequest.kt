/*
 * Request body holding one mutable time value, read by ScheduleUpdateRequestJsonAdapter.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleUpdateRequest(
    var time: Long
)
