/*
 * Moshi-serialized request body with a required id and as_needed flag, plus optional name and
 * notes that default to null.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchMedicationBody(
    val id: String,
    @Json(name = "as_needed") val isAsNeeded: Boolean,
    val name: String? = null,
    val notes: String? = null
)
