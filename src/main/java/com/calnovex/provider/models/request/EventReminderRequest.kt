/*
 * Reminder body; JSON key "id" fills eventId, and provider and eventId are non-null.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventReminderRequest(val provider: String,val email: String?,val phone: String?,@Json(name = "id") val eventId: String) {
}
