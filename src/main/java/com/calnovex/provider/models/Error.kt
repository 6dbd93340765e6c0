/*
 * Error payload; the @Json annotation maps the JSON key retry_delay onto retryDelay.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    val message: String?,
    val code: String,
    val status: Int,
    @Json(name="retry_delay")
    val retryDelay: Double,
    val prompt: String,
)
