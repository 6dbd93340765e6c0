/*
 * Moshi model of a meeting: each @Json name maps a capitalized JSON key onto a camel-case
 * property, and none has a default.
 */
package com.calnovex.models.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meeting(
    @Json(name = "ExternalMeetingId") val externalMeetingId: String,
    @Json(name = "MediaPlacement") val mediaPlacement: MediaPlacement,
    @Json(name = "MediaRegion") val mediaRegion: String,
    @Json(name = "MeetingId") val meetingId: String,
)
