/*
 * Sends device and password, both required, plus an email, a phone and an upgrade token that may
 * each be null.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpgradeLightUser(
    val device: String,
    val email: String?,
    val phone: String?,
    val password: String,
    @Json(name = "upgrade_token")
    val upgradeToken: String?
)
