/*
 * Pairs an ExtraType with an optional options list and a unit defaulting to 0.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.ExtraType

@JsonClass(generateAdapter = true)
data class Extra(
    val type: ExtraType,
    @Json(name = "extra_options") val extraOptions: List<ExtraOptionItem>? = null,
    @Json(name = "extra_unit") val extraUnit: Int = 0
)
