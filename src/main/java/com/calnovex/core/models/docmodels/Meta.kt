/*
 * Holds the optional total and completed values from a meta object, both as strings.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "total") val total: String?,
    @Json(name = "completed") val completed: String?
)
