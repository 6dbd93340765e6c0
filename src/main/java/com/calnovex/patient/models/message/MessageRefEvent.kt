/*
 * Describes a referenced event: its type and id, optional time and completed values, and checklist
 * tasks stored under the JSON key "item".
 */
package com.calnovex.patient.models.message

import com.calnovex.models.checklist.ChecklistTask
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageRefEvent(
    val type: String,
    val id: String,
    val time: Long?,
    val completed: Long?,
    @Json(name = "item")
    val tasks: List<ChecklistTask>?
)
