/*
 * Converts Vital to and from a JSON object with the keys "title" and "id" through Moshi. fromJson
 * matches each key by its position in options and hands the value to a String adapter; toJson
 * writes both keys in a fixed order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VitalJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Vital>() {
  private val options: Options = Options.of("title", "id")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): Vital {
    var mutable_title: String? = null
    var id0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for title, 1 for id, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> mutable_title = titleAdapter.fromJson(reader)
        1 -> {
          // An explicit null id is rejected here, while a null title is kept.
          id0 = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id fails here, but a missing title stays null; when a key repeats, the last value
    // wins.
    return Vital(
      title = mutable_title,
      id = id0 ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Throws for a null Vital instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Vital?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Vital").append(')')
  }
}
