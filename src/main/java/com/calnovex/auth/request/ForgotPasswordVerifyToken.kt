package com.calnovex.auth.request

import moshi.Json
import moshi.JsonClass

/**
 * Serialized key for resetToken is "reset_token", not the property name.
 */
@JsonClass(generateAdapter = true)
data class ForgotPasswordVerifyToken(
    val email: String,
    @Json(name = "reset_token") val resetToken: String,
)
