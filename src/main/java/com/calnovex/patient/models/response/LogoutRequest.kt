/*
 * Request body sending the "gcm_token" field, whose value may be null.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
    @Json(name = "gcm_token") val gcmToken: String?,
)
