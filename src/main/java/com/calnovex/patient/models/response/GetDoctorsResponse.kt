/*
 * Holds the required list of doctors that the JSON sends under "provider".
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor

@JsonClass(generateAdapter = true)
data class GetDoctorsResponse(
    @Json(name = "provider") val doctors: List<Doctor>
)
