/*
 * Event model that hands id, type, time and event_type to ItemInfo and adds a required Long
 * requested and an optional task list read from JSON key item.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.models.checklist.ChecklistTask
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model3.ItemInfo

@JsonClass(generateAdapter = true)
class CareShareChecklistEvent(
    id: String,
    type: String,
    time: Long,
    @Json(name = "event_type") eventType: String,
    val requested: Long,
    @Json(name = "item") val tasks: List<ChecklistTask>?
) : ItemInfo(id, type, time, eventType)
