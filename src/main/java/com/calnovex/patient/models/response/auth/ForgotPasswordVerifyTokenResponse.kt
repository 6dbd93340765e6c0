/*
 * Result of checking a password-reset token: two required flags plus optional credentials, with
 * set_password and access_token mapped from snake-case JSON keys.
 */
package com.calnovex.patient.models.response.auth

import com.calnovex.patient.models.BaseOnboardingResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordVerifyTokenResponse(
  @Json(name = "set_password")
  val setPassword: Boolean,
  val valid: Boolean,
  val auth: String?,
  @Json(name = "access_token")
  val accessToken: String?
) : BaseOnboardingResponse()
