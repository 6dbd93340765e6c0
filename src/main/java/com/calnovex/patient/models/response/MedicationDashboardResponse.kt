/*
 * Holds the three parts of the medication dashboard payload, each an optional wrapped list; the
 * JSON keys "compliance" and "dose" map onto the scheduled and as-needed compliance properties.
 */
package com.calnovex.patient.models.response

import com.calnovex.patient.models.medication.AsNeededCompliance
import com.calnovex.patient.models.medication.Medication
import com.calnovex.patient.models.medication.ScheduledCompliance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicationDashboardResponse(
    val medication: EventResponse<List<Medication>?>?,
    @Json(name = "compliance") val scheduledCompliance: EventResponse<List<ScheduledCompliance>?>?,
    @Json(name = "dose") val asNeededCompliance: EventResponse<List<AsNeededCompliance>?>?
)
