package com.calnovex.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * jwt and payload are required; the two flags and the MFA contact fields may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class JwtResponse(
    val jwt: String,
    @Json(name = "first_login")
    val isFirstLogin: Boolean?,
    @Json(name = "change_password")
    val changePassword: Boolean?,
    val payload: Payload,
    @Json(name = "mfa_email")
    val mfaEmail: String?,
    @Json(name = "mfa_phone")
    val mfaPhone: String?
)
