/*
 * Converts LimitValidation to and from a JSON object with the keys "type" and "value". fromJson
 * matches each name against a prebuilt option table, fills two locals and builds the object once
 * the object ends. toJson writes both keys in a fixed order. The "type" string is required and
 * must not be null. "value" goes through the generic Any adapter, so it may be any JSON value or
 * null.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LimitValidationJsonAdapter(moshi: Moshi) : JsonAdapter<LimitValidation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")

  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, kotlin.collections.emptySet(), "value")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LimitValidation").append(')')
  }

  override fun fromJson(reader: JsonReader): LimitValidation {
    var type: String? = null
    var value_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> value_ = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LimitValidation(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value2 = value_
    )
  }

  override fun toJson(writer: JsonWriter, value_: LimitValidation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.value)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value2)
    writer.endObject()
  }
}
