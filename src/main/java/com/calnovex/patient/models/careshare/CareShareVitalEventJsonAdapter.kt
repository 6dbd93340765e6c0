/*
 * Moshi adapter for CareShareVitalEvent, whose four JSON keys are all required. fromJson reads
 * values into locals by each key's index in options and skips keys that are not listed. A JSON
 * null throws as soon as it is read, and after endObject it throws for any key that never
 * appeared. toJson writes id, type, time and event_type from the event's key, label, timestamp and
 * value properties.
 */
package com.calnovex.patient.models.careshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CareShareVitalEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CareShareVitalEvent>() {
  /**
   * Positions 0 to 3 here are the branch numbers in fromJson, so inserting a name changes the
   * index of every name after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "time",
      "event_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  override fun fromJson(reader: JsonReader): CareShareVitalEvent {
    var id: String? = null
    var type: String? = null
    var time: Long? = null
    var eventType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicated key is read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CareShareVitalEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CareShareVitalEvent?) {
    // A null event throws here; the message points to nullSafe(), which deals with null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.label)
    writer.name("time")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("event_type")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String {
    // 41 = 21 characters for "GeneratedJsonAdapter(", 19 for "CareShareVitalEvent" and 1 for ")".
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("CareShareVitalEvent").append(')')
    }
  }
}
