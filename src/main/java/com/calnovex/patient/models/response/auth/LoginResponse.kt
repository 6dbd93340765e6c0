/*
 * Login result: auth and access_token are required strings, while device, mfa and user are
 * optional and may be null.
 */
package com.calnovex.patient.models.response.auth

import com.calnovex.patient.models.BaseOnboardingResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
  val auth: String,
  @Json(name = "access_token")
  val accessToken: String,
  val device: String?,
  val mfa: Boolean?,
  val user: String?
) : BaseOnboardingResponse()
