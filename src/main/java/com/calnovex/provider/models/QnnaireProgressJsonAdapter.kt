/*
 * Converts QnnaireProgress to and from a JSON object holding two integers with Moshi, and shares
 * one Int adapter for both. fromJson reads the keys in any order, skips unknown ones, and requires
 * both completed and total before constructing; toJson writes both.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class QnnaireProgressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QnnaireProgress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("completed", "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "completed")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("QnnaireProgress").append(')')
  }

  override fun fromJson(reader: JsonReader): QnnaireProgress {
    var completed: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either count throws here; if a key appears twice, the later number is
      // kept.
      when (reader.selectName(options)) {
        0 -> completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are passed through unchecked, so completed larger than total is accepted and later
    // maps to status NA.
    return QnnaireProgress(
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QnnaireProgress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completed")
    intAdapter.toJson(writer, value.completed)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
