/*
 * Wraps the list of medication compliance entries found under the JSON key data.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicationResponse(
    @Json(name = "data") val medicationData: List<MedicationCompliance>
)
