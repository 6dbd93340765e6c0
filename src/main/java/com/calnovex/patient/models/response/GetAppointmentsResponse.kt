/*
 * Holds appointments from "event" plus two string-keyed lookup maps from "appointment" and
 * "doctor"; every field may be null.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor
import com.calnovex.patient.models.appointment.Appointment
import com.calnovex.patient.models.appointment.AppointmentSchema

@JsonClass(generateAdapter = true)
data class GetAppointmentsResponse(
    @Json(name = "event") val appointments: List<Appointment>?,
    @Json(name = "appointment") val appointmentSchema: Map<String, AppointmentSchema>?,
    @Json(name = "doctor") val doctorMap: Map<String, Doctor>?
)
