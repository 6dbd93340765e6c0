/*
 * Carries a reset token, the new password and a device, with email and phone both allowed to be
 * null.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordChangePassword(
    val email: String?,
    val phone: String?,
    @Json(name = "reset_token")
    val resetToken: String,
    val password: String,
    val device: String
)
