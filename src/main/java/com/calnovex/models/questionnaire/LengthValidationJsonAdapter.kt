/*
 * Converts LengthValidation to and from JSON with Moshi. type is required, while max, min and
 * error may be null or absent. Keys are read in any order into locals, and the object is built
 * after endObject.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LengthValidationJsonAdapter(moshi: Moshi) : JsonAdapter<LengthValidation>() {

  /**
   * The index order here matches branches 0 to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "max", "min", "error")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Boxed Int shared by max and min, so either one can be null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "max")

  private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

  override fun fromJson(reader: JsonReader): LengthValidation {
    var type: String? = null
    var max: Int? = null
    var min: Int? = null
    var error: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present null type fails here, while a missing type fails when the object is built.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> max = integerAdapter.fromJson(reader)
        2 -> min = integerAdapter.fromJson(reader)
        3 -> error = errorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"type":"length","max":10} yields max 10, with min and error null.
    return LengthValidation(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        max = max,
        min = min,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: LengthValidation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.value)
    writer.name("max")
    integerAdapter.toJson(writer, value.max)
    writer.name("min")
    integerAdapter.toJson(writer, value.min)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * 38 is 21 for the prefix, 16 for LengthValidation and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("LengthValidation").append(')')
  }
}
