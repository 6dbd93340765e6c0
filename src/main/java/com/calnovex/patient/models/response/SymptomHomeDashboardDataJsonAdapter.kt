/*
 * Converts SymptomHomeDashboardData to and from JSON with Moshi, delegating the event list and the
 * nested content to adapters looked up once from the Moshi instance. fromJson accepts both names
 * in any order, skips unknown ones, and throws if either value is null or missing. toJson writes
 * event, then content.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SymptomHomeDashboardDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SymptomHomeDashboardData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content")

  private val eventAdapter: JsonAdapter<List<SymptomEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SymptomEvent::class.java),
      emptySet(), "event")

  /**
   * A JSON null for content is rejected below, because this adapter's result is checked with
   * unexpectedNull.
   */
  private val contentAdapter: JsonAdapter<SymptomContent> = moshi.adapter(SymptomContent::class.java,
      emptySet(), "content")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SymptomHomeDashboardData").append(')') }

  public override fun fromJson(reader: JsonReader): SymptomHomeDashboardData {
    var event: List<SymptomEvent>? = null
    var content: SymptomContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted; only null or a missing value fails.
          event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        }
        1 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} fails on event first, because event is checked before content.
    return SymptomHomeDashboardData(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SymptomHomeDashboardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value.event)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
