/*
 * Moshi model of an attendee whose JSON keys match its capitalized property names.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attendee(val AttendeeId: String, val ExternalUserId: String, val JoinToken: String)
