/*
 * Describes one selectable option: name is required, every other property has a default, @Json
 * maps four properties to snake-case keys, and isSelected can change after creation.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.patient.models.response.SymptomContent

@JsonClass(generateAdapter = true)
data class ExtraOptionItem(
    val name: String,
    val id: String = "",
    @Json(name = "icon_resource")
    val iconResource: Int? = null,
    @Json(name = "icon_url")
    val iconUrl: String? = null,
    @Json(name = "is_selected")
    var isSelected: Boolean = false,
    @Json(name = "symptom_data")
    val symptomContent: SymptomContent? = null
)
