/*
 * Converts Attachment to and from JSON with Moshi. Both properties are required strings, read and
 * written through one shared String adapter. Keys may come in any order, and unknown keys are
 * skipped.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): Attachment {
    var type: String? = null
    var text: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for type or text fails at once, while a missing key fails after
        // endObject when the Attachment is built.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> text = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
      }
    }
    reader.endObject()
    // Example: {"type":"image","text":"x","size":3} yields type image and text x, and the size key
    // is skipped.
    return Attachment(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Attachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("text")
    typeAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * 32 is 21 for the prefix, 10 for Attachment and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Attachment").append(')')
  }
}
