/*
 * Moshi adapter for `LastEventResponse<T>`, built with the runtime type that stands for T. It
 * reads only "last_event" into a map whose value type comes from that argument, and ignores every
 * other key. Writing always emits "last_event" as the single name.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class LastEventResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<LastEventResponse<T>>() {
  /**
   * `types` holds the actual type arguments. For example, `LastEventResponse<Foo>` gives exactly
   * `[Foo]`.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          types.size
    }
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("last_event")

  /**
   * The map value type is taken from `types[0]`, so each adapter instance serves one concrete T.
   */
  private val lastEventAdapter: JsonAdapter<Map<String?, T>> =
       moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, types[0]),
      emptySet(), "lastEvent")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LastEventResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LastEventResponse<T> {
    var lastEvent: Map<String?, T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastEvent = lastEventAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: a missing or null "last_event" gives a response whose `lastEvent` is
    // null.
    return LastEventResponse(
      lastEvent = lastEvent,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: LastEventResponse<T>?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_event")
    lastEventAdapter.toJson(writer, `value`.lastEvent)
    writer.endObject()
  }
}
