/*
 * Groups one activity kind: unread strings, an optional suggestion of type T, entries and a count.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityInfo<out T>(

    val unread: List<String> = ArrayList(),

    val suggest: T?,

    val data: List<PhysicalActivity> = ArrayList(),

    val count: Int = 0
)
