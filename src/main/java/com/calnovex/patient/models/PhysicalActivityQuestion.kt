/*
 * Describes one physical-activity question: Int question, alternate question and description,
 * selection settings, Int options, a settable value with optional min and max, and a required
 * Extra.
 */
package com.calnovex.patient.models

import app.picker.SelectionMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhysicalActivityQuestion(
    val question: Int,
    @Json(name = "altername_question")
    val alternameQuestion: Int = 0,
    val description: Int = 0,
    val multiple: Boolean = false,
    val id: String? = null,
    val type: SelectionMode = SelectionMode.DEFAULT,
    val title: String? = null,
    val option: MutableList<Int> = mutableListOf(),
    var value: Int? = null,
    val min: Int? = null,
    val max: Int? = null,
    val extra: Extra
)
