/*
 * Converts the symptoms dashboard JSON object to and from SymptomsDashboardResponse, handing the
 * map of content entries and the list of events to adapters obtained from the Moshi instance at
 * construction. fromJson collects both fields as it streams the object and builds the response
 * only after the closing brace. toJson writes them back under the same two keys.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SymptomsDashboardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SymptomsDashboardResponse>() {
  /**
   * selectName returns the position of a matched key in this list, so "content" yields 0 and
   * "event" yields 1, matching the branches in fromJson; -1 means an unlisted key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "event")

  private val contentAdapter: JsonAdapter<Map<String, SymptomContent>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SymptomContent::class.java), emptySet(), "content")

  private val dataAdapter: JsonAdapter<List<SymptomEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SymptomEvent::class.java), emptySet(),
      "data")

  override fun toString(): String = "GeneratedJsonAdapter(SymptomsDashboardResponse)"

  override fun fromJson(reader: JsonReader): SymptomsDashboardResponse {
    var content: Map<String, SymptomContent>? = null
    var data: List<SymptomEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = contentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        // The JSON key "event" fills the data property; a literal null here is rejected, just as a
        // missing key is rejected after the loop.
        1 -> data = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "event", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SymptomsDashboardResponse(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        data = data ?: throw Util.missingProperty("data_", "event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SymptomsDashboardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("event")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
