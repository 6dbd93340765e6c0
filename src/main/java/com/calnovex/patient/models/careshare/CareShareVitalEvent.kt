/*
 * Event model holding only the four values handed to ItemInfo, with event_type mapped to eventType
 * for Moshi.
 */
package com.calnovex.patient.models.careshare

import app.model3.ItemInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CareShareVitalEvent(
    id: String,
    type: String,
    time: Long,
    @Json(name = "event_type")
    eventType: String
): ItemInfo(
    id,
    type,
    time,
    eventType
)
