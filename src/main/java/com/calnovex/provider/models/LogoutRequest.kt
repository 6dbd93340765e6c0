/*
 * Request body carrying the Android version string under "android_version".
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
        @Json(name = "android_version") val androidVersion: String
)
