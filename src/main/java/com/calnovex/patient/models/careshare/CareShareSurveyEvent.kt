/*
 * Survey event that passes id, type, time and event_type to ItemInfo and adds the required
 * ref_event and requested fields, plus optional completed and doctor.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.core.models.Doctor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model3.ItemInfo

@JsonClass(generateAdapter = true)
class CareShareSurveyEvent(
    id: String,
    type: String,
    time: Long,
    @Json(name = "event_type") eventType: String,
    @Json(name = "ref_event") val refEvent: String,
    val completed: Long?,
    val requested: Long,
    val doctor: Doctor?
) : ItemInfo(id, type, time, eventType)
