/*
 * Pairs a single SymptomContent with a required list of events.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymptomHomeDashboardData(
    val event: List<SymptomEvent>,
    val content: SymptomContent,
)
