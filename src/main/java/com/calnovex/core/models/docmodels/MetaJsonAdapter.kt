/*
 * Reads and writes Meta as a JSON object with optional total and completed keys; unknown keys are
 * skipped.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "completed")

  /**
   * One nullable string adapter serves both fields, since they share the same type and null rule.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "total")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')') }

  override fun fromJson(reader: JsonReader): Meta {
    var total: String? = null
    var completed: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nothing here is required, so a null or missing value simply leaves the field null.
          total = stringAdapter.fromJson(reader)
        }
        1 -> {
          completed = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction never fails on missing keys: {} yields Meta(total = null, completed = null).
    return Meta(
        total = total,
        completed = completed,
    )
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    // Both keys are always passed to the writer; null values are kept or dropped according to its
    // serializeNulls setting.
    stringAdapter.toJson(writer, value.total)
    writer.name("completed")
    stringAdapter.toJson(writer, value.completed)
    writer.endObject()
  }
}
