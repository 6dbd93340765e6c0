/*
 * Moshi response wrapper that maps the JSON key data onto a list of string-keyed maps.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatientComplianceResponse(
    @Json(name = "data") val complianceData: List<Map<String, Any>>
)
