/*
 * One task in a checklist: id and text are required, while completed, comment and state may be
 * null.
 */
package com.calnovex.models.checklist

import com.squareup.moshi.JsonClass
import checklist.ChecklistState

@JsonClass(generateAdapter = true)
data class ChecklistTask(
        val id: String,
        val text: String,
        val completed: Long?,
        val comment: String?,
        val state: ChecklistState?
)
