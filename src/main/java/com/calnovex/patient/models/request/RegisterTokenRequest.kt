/*
 * Request body pairing a push token, sent as gcm_token, with an Android version string.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterTokenRequest(
    @Json(name = "gcm_token") val gcmToken: String,
    val android_version: String
)
