/*
 * Converts AppointmentsWithContentResponse to and from a JSON object with the keys "event",
 * "content" and "next". Each value goes through its own adapter, obtained from the Moshi instance
 * in the constructor. fromJson starts every field at null and fills a field each time its key is
 * read, so a repeated key keeps the later value. Unknown keys are skipped, so a partial object
 * still yields a response. toJson writes the three names in a fixed order.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.calnovex.patient.models.appointment.Appointment

class AppointmentsWithContentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentsWithContentResponse>() {
  /**
   * Order matters: selectName returns 0, 1 or 2 by position in this list, and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content", "next")

  private val appointmentsAdapter: JsonAdapter<List<Appointment>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Appointment::class.java), emptySet(), "appointments")

  private val contentAdapter: JsonAdapter<AppointmentContent?> =
      moshi.adapter(AppointmentContent::class.java, emptySet(), "content")

  private val nextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "AppointmentsWithContentResponse" + ")"

  override fun fromJson(reader: JsonReader): AppointmentsWithContentResponse {
    // No field is required, so an absent key leaves null rather than throwing.
    var appointments: List<Appointment>? = null
    var content: AppointmentContent? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appointments = appointmentsAdapter.fromJson(reader)
        1 -> content = contentAdapter.fromJson(reader)
        2 -> next = nextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentsWithContentResponse(
        appointments = appointments,
        content = content,
        next = next
    )
  }

  /**
   * Only a null top-level value throws here; null fields inside it are handed on to their field
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: AppointmentsWithContentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    appointmentsAdapter.toJson(writer, value_.appointments)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("next")
    nextAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
