/*
 * Profile id and title, with an optional display name mapped from display_name.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val id: String,
    val title: String,
    @Json(name = "display_name") val displayName: String?,
)
