/*
 * Dashboard payload: content keyed by string, with events read from JSON key "event" into data.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymptomsDashboardResponse(
    val content: Map<String, SymptomContent>,
    @Json(name = "event")
    val data: List<SymptomEvent>
)
