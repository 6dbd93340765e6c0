/*
 * Pairs an email with a reset token, both required, sent under the keys email and reset_token.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordVerifyToken(
    val email: String,
    @Json(name = "reset_token")
    val resetToken: String
)
