/*
 * Holds a list of messages with optional content, referenced events read from "ref_event", and an
 * optional next string.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageResponse(
    val event: List<Message>,
    val content: MessageContent?,
    @Json(name = "ref_event")
    val refEvent: List<MessageRefEvent>?,
    val next: String?
)
