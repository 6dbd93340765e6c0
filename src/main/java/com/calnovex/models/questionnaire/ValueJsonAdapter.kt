/*
 * Reads and writes a Value as a JSON object with a required string "type" and a required integer
 * "value", using Moshi adapters obtained once at construction. fromJson accepts the keys in any
 * order, matches them through the prebuilt name options, and checks that both fields are present
 * only after the object closes. toJson always emits both keys in a fixed order.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Value>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "value")

  /**
   * If a key appears twice, its last value wins. An explicit JSON null for either key throws at
   * once, while an absent key throws only after endObject.
   */
  override fun fromJson(reader: JsonReader): Value {
    var type: String? = null
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> value_ = valueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Value(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Value?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Value").append(')') }
}
