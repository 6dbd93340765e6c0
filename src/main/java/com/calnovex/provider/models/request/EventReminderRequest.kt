package com.calnovex.provider.models.request

import cb.Json
import cb.JsonClass

/**
 * provider and eventId are non-nullable. eventId travels under the key "id".
 */
@JsonClass(generateAdapter = true)
data class EventReminderRequest(val provider: String,val email: String?,val phone: String?,@Json(name = "id") val eventId: String) {
}
