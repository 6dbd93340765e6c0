/*
 * Converts BinaryOption to and from a JSON object with the keys "id", "value", "description",
 * "skip_next" and "questionnaire". Reading matches each key by its index in the options table, so
 * the indices in fromJson must stay in the same order as the names passed to Options.of. Unknown
 * keys are skipped together with their values. Only "id" is required: a JSON null for it throws
 * immediately, and its absence throws after the object ends. The other four fields stay null when
 * missing.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BinaryOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BinaryOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "description",
      "skip_next", "questionnaire")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Moshi's String adapter returns null for JSON null, so this one adapter serves all three
   * optional string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null for "skip_next" reads as
   * null rather than failing.
   */
  private val skipNextAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "skipNext")

  override fun fromJson(reader: JsonReader): BinaryOption {
    var id: String? = null
    var value_: String? = null
    var description: String? = null
    var skipNext: Int? = null
    var questionnaire: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> value_ = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> skipNext = skipNextAdapter.fromJson(reader)
        4 -> questionnaire = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BinaryOption(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value_,
        description = description,
        skipNext = skipNext,
        questionnaire = questionnaire
    )
  }

  override fun toJson(writer: JsonWriter, value_: BinaryOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("skip_next")
    skipNextAdapter.toJson(writer, value_.skipNext)
    writer.name("questionnaire")
    stringAdapter.toJson(writer, value_.questionnaire)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BinaryOption").append(')') }
}
