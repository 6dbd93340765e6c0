/*
 * Holds the OTP verification reply; auth, phone_verified, set_password and set_token are required,
 * while type, light and doctor may be missing or null.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.core.models.Doctor

@JsonClass(generateAdapter = true)
data class VerifyOtpResponse(
    val auth: String,
    val type: String?,
    val light: Boolean?,
    @Json(name = "phone_verified") val phoneVerified: Boolean,
    @Json(name = "set_password") val setPassword: Boolean,
    @Json(name = "set_token") val setToken: String,
    val doctor: Doctor?
)
