/*
 * Converts CareShareSurveyEvent to and from JSON objects using Moshi. fromJson matches each key
 * against options by its index and reads the value into a local using the adapter shared by every
 * field of that type. Only after the whole object is consumed does it check the required values
 * and call the constructor. toJson writes the eight keys in a fixed order from the event's
 * properties.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.core.models.Doctor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CareShareSurveyEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CareShareSurveyEvent>() {
  /**
   * Order matters: selectName returns a name's position in this list, and the when branches in
   * fromJson depend on it, so "completed" is 5 and "doctor" is 7; inserting a name shifts every
   * later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "time",
      "event_type",
      "ref_event",
      "completed",
      "requested",
      "doctor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  /**
   * Boxed Long, so a JSON null for completed is accepted and kept as null, unlike time and
   * requested, which go through longAdapter and are null-checked.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "completed")

  private val doctorAdapter: JsonAdapter<Doctor> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  override fun fromJson(reader: JsonReader): CareShareSurveyEvent {
    var id: String? = null
    var type: String? = null
    var time: Long? = null
    var eventType: String? = null
    var refEvent: String? = null
    var completed: Long? = null
    var requested: Long? = null
    var doctor: Doctor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null throws here through Util.unexpectedNull, naming both the
        // Kotlin property and the JSON key; a repeated key simply overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        4 -> refEvent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refEvent",
            "ref_event", reader)
        5 -> completed = nullableLongAdapter.fromJson(reader)
        6 -> requested = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requested",
            "requested", reader)
        // doctor has no null check, so a null or absent doctor reaches the constructor as null.
        7 -> doctor = doctorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared throw through Util.missingProperty; for example, a payload
    // without "ref_event" fails on refEvent here, after the reader has already passed the end of
    // the object.
    return CareShareSurveyEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
        refEvent = refEvent ?: throw Util.missingProperty("refEvent", "ref_event", reader),
        completed = completed,
        requested = requested ?: throw Util.missingProperty("requested", "requested", reader),
        doctor = doctor
    )
  }

  override fun toJson(writer: JsonWriter, value_: CareShareSurveyEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The id, type, time and event_type keys take their values from the key, label, timestamp and
    // value properties, not from properties of the same names.
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.label)
    writer.name("time")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("event_type")
    stringAdapter.toJson(writer, value_.value)
    writer.name("ref_event")
    stringAdapter.toJson(writer, value_.refEvent)
    writer.name("completed")
    nullableLongAdapter.toJson(writer, value_.completed)
    writer.name("requested")
    longAdapter.toJson(writer, value_.requested)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.endObject()
  }

  override fun toString(): String {
    // 42 is the exact length: 21 characters for "GeneratedJsonAdapter(", 20 for
    // "CareShareSurveyEvent" and 1 for ")".
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("CareShareSurveyEvent").append(')')
    }
  }
}
