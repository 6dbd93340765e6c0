/*
 * Holds the parsed registration reply: auth and access_token are required strings, while device,
 * mfa and refresh may be absent or null.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.patient.models.BaseOnboardingResponse

@JsonClass(generateAdapter = true)
data class RegisterResponse(
    val auth: String,
    @Json(name = "access_token")
    val accessToken: String,
    val device: String?,
    val mfa: Boolean?,
    val refresh: Boolean?,
) : BaseOnboardingResponse()
