/*
 * Wraps the list of Bowel entries that the JSON sends under the key "event".
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.patient.models.bowel.Bowel

@JsonClass(generateAdapter = true)
data class ExcretionDashboardResponse(
    @Json(name = "event") val bowelData: List<Bowel>
)
