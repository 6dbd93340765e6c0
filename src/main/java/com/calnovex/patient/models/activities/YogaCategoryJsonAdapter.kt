/*
 * Converts YogaCategory objects to and from JSON objects with Moshi. The class has no tracked
 * defaults, so fromJson needs no mask and no reflection: it collects the four keys into locals and
 * calls the constructor once the object ends. Any of title, type or yoga that is absent fails with
 * missingProperty, and an explicit null fails with unexpectedNull. toJson reads the values back
 * through the inherited ListSection properties.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON converter for [YogaCategory]
 * @constructor instantiation params for JSON converter
 * @param moshi instance of [Moshi]
 */
class YogaCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YogaCategory>() {
  /**
   * Indices of these names are the branch numbers matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "yoga",
      "profiles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val genericAdapter: JsonAdapter<List<GenericActivity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenericActivity::class.java),
      emptySet(), "yoga")

  /**
   * Nullable list adapter; a JSON null for profiles is accepted and yields null.
   */
  private val profileAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "profiles")

  /**
   * Override for [toString]
   * @return class name and type params
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("YogaCategory").append(')') }

  /**
   * Override for [fromJson]
   * @param reader instance of [JsonReader]
   * @return yoga category instance with parsed JSON string
   */
  @Suppress("DuplicatedCode")
  override fun fromJson(reader: JsonReader): YogaCategory {
    // All start as null, so a key absent from the JSON is detected after the loop by a null check.
    var categoryTitle: String? = null
    var categorySubtitle: String? = null
    var categoryYoga: List<GenericActivity>? = null
    var categoryTags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          /* Unknown name, skip it.*/
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          categoryTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("title", "title", reader)
        }
        1 -> {
          categorySubtitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          categoryYoga = genericAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("yoga", "yoga", reader)
        }
        // profiles is optional: absent or null both leave categoryTags null, which is passed
        // through unchanged.
        3 -> categoryTags = profileAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Each required value is checked here in parameter order, so with both title and type missing,
    // the error names title.
    return YogaCategory(
      title = categoryTitle ?: throw Util.missingProperty("title", "title",
          reader),
      type = categorySubtitle ?: throw Util.missingProperty("type", "type",
          reader),
      yoga = categoryYoga ?: throw Util.missingProperty("yoga", "yoga", reader),
      profiles = categoryTags
    )
  }

  /**
   * Override for [toJson]
   * @param writer instance of [JsonWriter]
   * @param value yoga category details
   */
  @Suppress("UnusedPrivateMember")
  override fun toJson(writer: JsonWriter,
                      value: YogaCategory?) {
    // Non-null values only; wrap with nullSafe() for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    // The "type" key is written from the subtitle property and "profiles" below from tags, both
    // read from the ListSection superclass.
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("yoga")
    genericAdapter.toJson(writer, value.yoga)
    writer.name("profiles")
    profileAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
