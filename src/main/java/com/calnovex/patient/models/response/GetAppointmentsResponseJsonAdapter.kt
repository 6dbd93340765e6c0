/*
 * Reads and writes GetAppointmentsResponse, mapping appointments, appointmentSchema and doctorMap
 * to the JSON keys "event", "appointment" and "doctor". All three are nullable, so reading builds
 * the object from whatever subset of keys is present. Writing emits all three keys in that order.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.core.models.Doctor
import com.calnovex.patient.models.appointment.Appointment
import com.calnovex.patient.models.appointment.AppointmentSchema

class GetAppointmentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAppointmentsResponse>() {
  /**
   * The index order here must match branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "appointment", "doctor")

  private val listOfAppointmentAdapter: JsonAdapter<List<Appointment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Appointment::class.java),
      emptySet(), "appointments")

  /**
   * Decodes a JSON object whose member names become map keys and whose values each decode as
   * AppointmentSchema.
   */
  private val appointmentSchemaAdapter:
      JsonAdapter<Map<String, AppointmentSchema>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      AppointmentSchema::class.java), emptySet(), "appointmentSchema")

  /**
   * Works the same way for the "doctor" object, giving a map from string keys to Doctor.
   */
  private val doctorMapAdapter: JsonAdapter<Map<String, Doctor>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Doctor::class.java), emptySet(), "doctorMap")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetAppointmentsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetAppointmentsResponse {
    var appointments: List<Appointment>? = null
    var appointmentSchema: Map<String, AppointmentSchema>? = null
    var doctorMap: Map<String, Doctor>? = null
    reader.beginObject()
    // A duplicate key overwrites the earlier value, and unrecognised keys and their values are
    // skipped without error.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appointments = listOfAppointmentAdapter.fromJson(reader)
        1 -> appointmentSchema = appointmentSchemaAdapter.fromJson(reader)
        2 -> doctorMap = doctorMapAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys stay null; for example, {"event": []} gives an empty appointment list and null
    // for both maps.
    return GetAppointmentsResponse(
        appointments = appointments,
        appointmentSchema = appointmentSchema,
        doctorMap = doctorMap
    )
  }

  /**
   * A null response object throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GetAppointmentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    listOfAppointmentAdapter.toJson(writer, value_.appointments)
    writer.name("appointment")
    appointmentSchemaAdapter.toJson(writer, value_.appointmentSchema)
    writer.name("doctor")
    doctorMapAdapter.toJson(writer, value_.doctorMap)
    writer.endObject()
  }
}
