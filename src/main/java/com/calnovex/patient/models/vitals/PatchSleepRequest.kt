/*
 * Carries sleep start and end times, a quality number, impact strings and lists of SleepDetailSlot
 * keyed by SleepDetailType. Every field is nullable and uses a snake_case name in JSON.
 */
package com.calnovex.patient.models.vitals

import common.SleepDetailType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchSleepRequest(
    @Json(name = "sleep_start") val startTime: Long?,
    @Json(name = "sleep_end")val endTime: Long?,
    @Json(name = "sleep_quality") val sleepQuality: Int?,
    @Json(name = "sleep_impact") val sleepImpact: List<String>?,
    @Json(name = "time_detail")val detail: Map<SleepDetailType, List<SleepDetailSlot>>?
)
