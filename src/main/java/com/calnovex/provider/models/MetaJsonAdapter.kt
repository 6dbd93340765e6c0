/*
 * Reads and writes Meta as a JSON object with keys ref_id, text and type, written in that order.
 * Unknown keys are skipped on input. ref_id must be present and non-null, while text and type stay
 * null when missing.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ref_id", "text", "type")

  private val refIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref_id")

  /**
   * Serves both text and type, since both properties are nullable strings.
   */
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Capacity 26 is 21 for the prefix, 4 for "Meta", and 1 for ")".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')') }

  override fun fromJson(reader: JsonReader): Meta {
    var refId: String? = null
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null ref_id throws unexpectedNull here; an absent one throws missingProperty
        // after the object closes.
        0 -> refId = refIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref_id", "ref_id",
            reader)
        1 -> text = textAdapter.fromJson(reader)
        2 -> type = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(
        ref_id = refId ?: throw Util.missingProperty("ref_id", "ref_id", reader),
        text = text,
        type = type
    )
  }

  /**
   * The parameter is nullable to match JsonAdapter's signature, but a null value still throws.
   */
  override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref_id")
    refIdAdapter.toJson(writer, value_.ref_id)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("type")
    textAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
