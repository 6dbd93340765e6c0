/*
 * Converts Video to and from JSON with Moshi's streaming reader and writer. fromJson visits each
 * name once, hands known keys to a sub-adapter and keeps the values in locals, then builds the
 * Video after the closing brace. writeVideo always emits all seven keys in a fixed order. Both
 * directions share the three sub-adapters, which are taken from the Moshi instance once at
 * construction.
 */
package com.calnovex.help.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Video].
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {
  /**
   * The order of names here fixes the index selectName returns, so 2 means thumb_image; reordering
   * them means changing the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "thumb_image",
      "title", "type", "description", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by image, thumb_image, title and url, so a JSON null for any of them is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "description")

  override fun toJson(writer: JsonWriter, value: Video?) {
    writeVideo(writer, value)
  }


  override fun fromJson(reader: JsonReader): Video {
    reader.beginObject()
    var id: String? = null
    var image: String? = null
    var thumbImage: String? = null
    var title: String? = null
    var type: String? = null
    var description: List<String>? = null
    var url: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and unknown keys are skipped so extra fields
      // do not make parsing fail.
      when (reader.selectName(options)) {
        // An explicit null for a required field fails at once, before the rest of the object is
        // read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> image = nullableStringAdapter.fromJson(reader)
        2 -> thumbImage = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> description = listOfStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was absent from the object, so missingProperty is
    // thrown; for example {"id":"a"} fails on type.
    return Video(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        image = image,
        thumbImage = thumbImage,
        title = title,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        description = description,
        url = url
    )
  }

  @Suppress("DEPRECATION")
  fun writeVideo(writer: JsonWriter, value_: Video?) {
    // toJson forwards here, so a null Video throws; wrap the adapter with nullSafe() to write
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("thumb_image")
    nullableStringAdapter.toJson(writer, value_.thumbImage)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("description")
    listOfStringAdapter.toJson(writer, value_.description)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * Capacity 27 is the exact length: 21 for the prefix, 5 for Video and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')') }
}
