/*
 * Reads and writes Yoga as a JSON object with the keys "id", "title" and "type" through Moshi. All
 * three fields go through one shared String adapter. Every field is required, so fromJson throws
 * both on an explicit null and on a missing key.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YogaJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Yoga>() {
  private val options: Options = Options.of("id", "title", "type")

  /**
   * One adapter serves all three keys because each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): Yoga {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: 0 is id, 1 is title and 2 is type; -1 is an
      // unknown key, whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order; for example, {"type":"flow","id":"7"} reaches here with title
    // still null and throws a missing-property error for title.
    return Yoga(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Keys are written in the order id, title, type, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: Yoga?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Yoga").append(')')
  }
}
