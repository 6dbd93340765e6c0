/*
 * Reads and writes AppointmentContent as a JSON object with a single known key, "appointment",
 * whose value is passed to a Moshi adapter for Map<String, AppointmentSchema>. fromJson walks the
 * keys, stores the value on each match so a repeated key keeps the later one, and skips every
 * other key with its value.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.calnovex.patient.models.appointment.AppointmentSchema

class AppointmentContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentContent>() {
  /**
   * selectName returns 0 for "appointment" and -1 for any other name, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appointment")

  private val appointmentSchemaAdapter: JsonAdapter<Map<String, AppointmentSchema>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      AppointmentSchema::class.java), emptySet(), "appointmentSchema")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AppointmentContent" + ")"

  override fun fromJson(reader: JsonReader): AppointmentContent {
    // Stays null when the key never appears; the property is nullable, so no missing-property
    // error is raised.
    var appointmentSchema: Map<String, AppointmentSchema>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appointmentSchema = appointmentSchemaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentContent(
        appointmentSchema = appointmentSchema
    )
  }

  /**
   * Only a null top-level value throws; a null map inside a non-null value goes to the map
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AppointmentContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appointment")
    appointmentSchemaAdapter.toJson(writer, value_.appointmentSchema)
    writer.endObject()
  }
}
