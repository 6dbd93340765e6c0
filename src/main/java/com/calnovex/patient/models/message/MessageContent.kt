/*
 * Holds an optional string-keyed map of checklist content read from JSON.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.JsonClass
import com.calnovex.models.checklist.ChecklistContent

@JsonClass(generateAdapter = true)
class MessageContent(
        val checklist: Map<String,ChecklistContent>?
)
