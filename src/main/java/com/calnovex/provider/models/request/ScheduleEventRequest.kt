/*
 * Pairs an event and a time with optional, nullable per-key send flags.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleEventRequest(
    val event: String,
    val send: Map<String, Boolean?>?,
    val time: Long
)
