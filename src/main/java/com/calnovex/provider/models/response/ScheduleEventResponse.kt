/*
 * Holds a schedule reply whose list, read from the JSON name "schedule", may be null or absent.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.provider.models.Schedule

@JsonClass(generateAdapter = true)
data class ScheduleEventResponse(
    @Json(name = "schedule")
    val scheduleList: List<Schedule>?
)
