/*
 * Sends an upgrade token, which is required, together with an email and a phone that may each be
 * null.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightUserVerifyUpgradeToken(
    val email: String?,
    val phone: String?,
    @Json(name = "upgrade_token")
    val upgradeToken: String
)
