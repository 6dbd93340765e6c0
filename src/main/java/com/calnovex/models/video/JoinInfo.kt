/*
 * Pairs an AttendeeContainer under "Attendee" with a MeetingContainer under "Meeting", and both
 * are required.
 */
package com.calnovex.models.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinInfo(
    @Json(name = "Attendee") val attendee: AttendeeContainer,
    @Json(name = "Meeting") val meeting: MeetingContainer
)
