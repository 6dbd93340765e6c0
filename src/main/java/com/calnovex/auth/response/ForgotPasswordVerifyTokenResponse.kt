/*
 * Holds a response with two required Boolean flags and two optional strings, extending
 * BaseOnboardingResponse; JSON keys are snake_case.
 */
package com.calnovex.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.provider.models.BaseOnboardingResponse

@JsonClass(generateAdapter = true)
data class ForgotPasswordVerifyTokenResponse(
    @Json(name = "set_password")
    val setPassword: Boolean,
    val valid: Boolean,
    val auth: String?,
    @Json(name = "access_token")
    val accessToken: String?,
) : BaseOnboardingResponse()
