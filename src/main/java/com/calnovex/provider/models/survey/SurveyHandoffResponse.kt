/*
 * Moshi-mapped reply holding a patient id read from the JSON key "id", provider messages and a
 * URL.
 */
package com.calnovex.provider.models.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.provider.models.ProviderMessage

@JsonClass(generateAdapter = true)
data class SurveyHandoffResponse(
    @Json(name = "id")
    val patientId: String,
    val message: List<ProviderMessage>,
    val url: String
)
