/*
 * Carries gender, birthdate, height and five disabled flags; every field is nullable and defaults
 * to null, and @Json renames the five flags to snake-case keys ending in _disabled.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Gender

@JsonClass(generateAdapter = true)
data class PatchUserRequest(
    val gender: Gender? = null,
    val birthdate: String? = null,
    val height: UserHeight? = null,
    @Json(name = "email_disabled")
    val emailNotificationsDisabled: Boolean? = null,
    @Json(name = "phone_disabled")
    val phoneNotificationsDisabled: Boolean? = null,
    @Json(name = "push_disabled")
    val pushNotificationsDisabled: Boolean? = null,
    @Json(name = "camera_disabled")
    var cameraPermissionDisabled: Boolean? = null,
    @Json(name = "microphone_disabled")
    var micPermissionDisabled: Boolean? = null
)
