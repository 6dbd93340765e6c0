/*
 * History payload: events come from JSON key "data"; symptom maps string keys to content.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymptomHistoryResponse(
    @Json(name = "data")
    val responses: List<SymptomEvent>,
    val symptom: Map<String, SymptomContent>
)
