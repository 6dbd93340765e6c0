/*
 * Symptom event model that forwards id, type, time and eventType to ItemInfo, reads eventType from
 * the JSON key event_type, and adds nullable question and experienced.
 */
package com.calnovex.patient.models.careshare

import app.model3.ItemInfo
import com.calnovex.patient.models.response.Question
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CareShareSymptomEvent(
    id: String,
    type: String,
    time: Long,
    @Json(name = "event_type")
    eventType: String,
    val question:List<Question>?,
    val experienced:Boolean?
): ItemInfo(
    id,
    type,
    time,
    eventType
)
