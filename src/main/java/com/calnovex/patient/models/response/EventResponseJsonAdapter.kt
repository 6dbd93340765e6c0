/*
 * Reads and writes EventResponse<T> for one concrete T, taking T's adapter from Moshi through the
 * single type argument passed in. Both fields are nullable, so reading never fails on a missing
 * key.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EventResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<EventResponse<T>>() {
  init {
    // Moshi passes the resolved type arguments here; for EventResponse<Bowel> the array is
    // [Bowel], and any other length is rejected.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("event", "next")

  /**
   * This adapter handles T itself, so the event value decodes with whatever adapter Moshi holds
   * for that type.
   */
  private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "event")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "next")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EventResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse<T> {
    var event: T? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value wins; unknown keys and their values are skipped.
      when (reader.selectName(options)) {
        0 -> event = nullableTAdapter.fromJson(reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Keys absent from the input leave their field null, so {} yields EventResponse(null, null).
    reader.endObject()
    return EventResponse(
        event = event,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    nullableTAdapter.toJson(writer, value_.event)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
