/*
 * Reads and writes Exercise as a JSON object with the keys id, subtitle, title and type, using one
 * adapter for the required strings and another for the optional ones. fromJson collects keys into
 * locals and builds the Exercise after the object closes; toJson writes all four keys back in the
 * same order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ExerciseJsonAdapter(moshi: Moshi) : JsonAdapter<Exercise>() {
  /**
   * Indices match the when branches in fromJson; reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subtitle", "title", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  /**
   * Capacity 30 is the length of GeneratedJsonAdapter(Exercise).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Exercise").append(')')
  }


  override fun fromJson(reader: JsonReader): Exercise {
    var id: String? = null
    var subtitle: String? = null
    var title: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and type reject a JSON null at once; a missing key is reported by missingProperty
        // only after endObject, with id checked first.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values; a repeated known key overwrites the
          // earlier one, so the last occurrence wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Exercise(
        id = id ?: throw missingProperty("id", "id", reader),
        subtitle = subtitle,
        title = title,
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Exercise?) {
    // A null Exercise throws instead of being written as JSON null; wrap the adapter with
    // nullSafe() to get JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
