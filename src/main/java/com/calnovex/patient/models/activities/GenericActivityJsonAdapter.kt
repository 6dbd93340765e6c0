/*
 * Converts GenericActivity to and from JSON objects, handing each field to an adapter obtained
 * once from the Moshi instance. fromJson gathers known keys into nullable locals, skips unknown
 * keys, and only builds the object after the closing brace, so it can tell a missing required key
 * apart from one given as JSON null. toJson writes all thirteen names in a fixed order using the
 * same adapters.
 */
package com.calnovex.patient.models.activities

import app.common.list.ActivityType
import app.common.list.Intensity
import app.common.list.Location
import app.common.list.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GenericActivityJsonAdapter(moshi: Moshi) : JsonAdapter<GenericActivity>() {

  /**
   * selectName returns a name's position in this list, for example "title" → 7, or -1 if the name
   * is unknown. The when branches in fromJson rely on this order, so adding or reordering names
   * must update both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "image", "intensity", "length",
      "location", "position", "title", "type", "video", "audio", "author", "preview")

  /**
   * One adapter serves all six nullable string fields: description, length, video, audio, author
   * and preview.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "description")

  /**
   * Used for id, image and title. A JSON null read through it is rejected in fromJson with
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intensityAdapter: JsonAdapter<Intensity?> =
      moshi.adapter<Intensity?>(Intensity::class.java, emptySet(), "intensity")

  private val locationAdapter: JsonAdapter<Location?> =
      moshi.adapter<Location?>(Location::class.java, emptySet(), "location")

  private val positionAdapter: JsonAdapter<Position?> =
      moshi.adapter<Position?>(Position::class.java, emptySet(), "position")

  private val typeAdapter: JsonAdapter<ActivityType> =
      moshi.adapter<ActivityType>(ActivityType::class.java, emptySet(), "type")

  /**
   * The capacity 37 equals the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
   * "GenericActivity" and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GenericActivity").append(')') }

  override fun fromJson(reader: JsonReader): GenericActivity {
    // Every local starts as null, so after the loop a null required field means its key never
    // appeared.
    var description: String? = null
    var id: String? = null
    var image: String? = null
    var intensity: Intensity? = null
    var length: String? = null
    var location: Location? = null
    var position: Position? = null
    var title: String? = null
    var type: ActivityType? = null
    var video: String? = null
    var audio: String? = null
    var author: String? = null
    var preview: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here at once. A key that is absent
        // altogether is caught later by missingProperty.
        1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
            reader)
        // The nullable enum adapters accept JSON null and leave the field null.
        3 -> intensity = intensityAdapter.fromJson(reader)
        4 -> length = nullableStringAdapter.fromJson(reader)
        5 -> location = locationAdapter.fromJson(reader)
        6 -> position = positionAdapter.fromJson(reader)
        7 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        8 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        9 -> video = nullableStringAdapter.fromJson(reader)
        10 -> audio = nullableStringAdapter.fromJson(reader)
        11 -> author = nullableStringAdapter.fromJson(reader)
        12 -> preview = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If a key appears twice, its branch runs twice and the later value overwrites the earlier
    // one.
    reader.endObject()
    // Required fields are checked in parameter order. For example,
    // {"id":"a","image":"i","title":"t"} reaches type and throws missingProperty for "type".
    return GenericActivity(
        description = description,
        id = id ?: throw missingProperty("id", "id", reader),
        image = image ?: throw missingProperty("image", "image", reader),
        intensity = intensity,
        length = length,
        location = location,
        position = position,
        title = title ?: throw missingProperty("title", "title", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        video = video,
        audio = audio,
        author = author,
        preview = preview
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericActivity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options, one call per property, with nullable values
    // going through their nullable adapters.
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("intensity")
    intensityAdapter.toJson(writer, value_.intensity)
    writer.name("length")
    nullableStringAdapter.toJson(writer, value_.length)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.name("audio")
    nullableStringAdapter.toJson(writer, value_.audio)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value_.preview)
    writer.endObject()
  }
}
