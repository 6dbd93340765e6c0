/*
 * Models the JSON "appointment" object as a map from string keys to AppointmentSchema values, or
 * null.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.patient.models.appointment.AppointmentSchema

@JsonClass(generateAdapter = true)
data class AppointmentContent(
    @Json(name = "appointment")
    val appointmentSchema: Map<String, AppointmentSchema>?
)
