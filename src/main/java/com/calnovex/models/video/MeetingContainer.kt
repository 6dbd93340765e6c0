/*
 * Wraps one Meeting under the JSON key "Meeting" for Moshi.
 */
package com.calnovex.models.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingContainer(
    @Json(name = "Meeting") val meeting: Meeting
)
