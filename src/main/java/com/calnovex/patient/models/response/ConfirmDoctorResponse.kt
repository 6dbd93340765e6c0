package com.calnovex.patient.models.response

import moshi.Json
import moshi.JsonClass

import com.calnovex.core.models.Doctor

/**
 * Required: the adapter rejects a missing or null "doctor" rather than building this.
 */
@JsonClass(generateAdapter = true)
data class ConfirmDoctorResponse(
    @Json(name = "doctor")
    val doctor: Doctor
)
