/*
 * Result of checking an account-upgrade token: a required set_password flag, plus an optional
 * Doctor and optional credentials, with snake-case JSON keys mapped by @Json.
 */
package com.calnovex.patient.models.response.auth

import com.calnovex.core.models.Doctor
import com.calnovex.patient.models.BaseOnboardingResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightUserVerifyUpgradeTokenResponse(
  @Json(name = "set_password")
  val setPassword: Boolean,
  val doctor: Doctor?,
  val auth: String?,
  @Json(name = "access_token")
  val accessToken: String?
) : BaseOnboardingResponse()
