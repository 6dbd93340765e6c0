/*
 * Response carrying the confirmed Doctor from the JSON "doctor" key; the property is non-null.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.core.models.Doctor

@JsonClass(generateAdapter = true)
data class ConfirmDoctorResponse(
    @Json(name = "doctor")
    val doctor: Doctor
)
