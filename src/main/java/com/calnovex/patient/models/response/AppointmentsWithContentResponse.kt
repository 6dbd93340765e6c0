/*
 * Response pairing appointments read from the JSON "event" key with an AppointmentContent and a
 * nullable next string.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.patient.models.appointment.Appointment

@JsonClass(generateAdapter = true)
data class AppointmentsWithContentResponse(
    @Json(name = "event")
    val appointments: List<Appointment>?,
    val content: AppointmentContent?,
    val next: String?
)
