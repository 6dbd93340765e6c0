/*
 * Titled checklist content whose task list and id are required, while the title is optional.
 */
package com.calnovex.models.checklist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChecklistContent(
    val title: String?,
    val item: List<ChecklistTask>,
    val id: String
)
