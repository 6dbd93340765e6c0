/*
 * Carries an email and a reset token, and the token travels under the JSON name reset_token.
 */
package com.calnovex.auth.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordVerifyToken(
    val email: String,
    @Json(name = "reset_token") val resetToken: String,
)
