/*
 * Converts ContentTitle to and from a JSON object with one title key, handing the string value to
 * Moshi's String adapter.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentTitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Returns GeneratedJsonAdapter(ContentTitle), which is 34 characters, the size the builder
   * reserves.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ContentTitle").append(')') }

  override fun fromJson(reader: JsonReader): ContentTitle {


      reader.beginObject()
      var title: String? = null
      while (reader.hasNext()) {
        // selectName yields 0 for title and -1 for any other key; with no title key the result
        // holds a null title.
        when (reader.selectName(options)) {
          0 -> title = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ContentTitle(
        title = title
      )
    }

  override fun toJson(writer: JsonWriter, value: ContentTitle?) {
    // Null values throw here, so callers with a nullable ContentTitle wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.endObject()
  }
}
