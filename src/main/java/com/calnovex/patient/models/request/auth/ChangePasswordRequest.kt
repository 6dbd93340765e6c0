/*
 * Carries the current password and the new one; the current password goes out under the JSON name
 * password, not oldPassword.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "password")
    val oldPassword: String,
    @Json(name = "new_password")
    val newPassword: String
)
