/*
 * Carries required patient and profile lists and an optional next string.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineupResponse(
    val patients: List<Patient>,
    val profile: List<ProfileSummary>,
    val next: String?
)
