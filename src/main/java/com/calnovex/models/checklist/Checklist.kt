/*
 * Holds one checklist event; id, time and type are required, while tasks, opened and doctor may be
 * null.
 */
package com.calnovex.models.checklist

import com.calnovex.core.models.Doctor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Checklist (
    val id: String,
    val time: Long,
    val item: List<ChecklistTask>?,
    val type: String,
    val opened: Long?,
    val doctor: Doctor?
)
