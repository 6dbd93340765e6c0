package com.calnovex.patient.models.response

import json.Json
import json.JsonClass
import com.calnovex.patient.models.bowel.Bowel

/**
 * bowelData is required. The JSON key "event" must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ExcretionDashboardResponse(
    @Json(name = "event") val bowelData: List<Bowel>
)
