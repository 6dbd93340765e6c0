/*
 * A type label paired with an integer value, mapped from the JSON keys type and value.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: Int
)
