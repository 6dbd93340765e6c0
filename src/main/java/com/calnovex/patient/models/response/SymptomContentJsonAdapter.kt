/*
 * Converts JSON objects to SymptomContent and back with Moshi. fromJson reads the object in one
 * pass: it matches each name against a fixed options table and keeps each value in a local. It
 * builds the object only after the closing brace, so a missing required field can be reported.
 * toJson writes the eight properties in the same order as the table. The adapter fields are
 * resolved once from the Moshi instance at construction and are used by both directions.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SymptomContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SymptomContent>() {
  /**
   * The order of names here fixes the indices that selectName returns below, so reordering this
   * list means renumbering every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "name",
      "image", "type", "title", "latestRecordedTime", "profiles")

  /**
   * Non-null String adapter shared by id and type, so a JSON null for either one throws
   * unexpectedNull.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val questionAdapter: JsonAdapter<List<Question>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "question")

  /**
   * Shared by name, image and title, so a JSON null for any of these is kept as null rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the boxed Long type so that a JSON null becomes a null Long instead of failing.
   */
  private val latestRecordedTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "latestRecordedTime")

  private val profilesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "profiles")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SymptomContent").append(')') }

  public override fun fromJson(reader: JsonReader): SymptomContent {
    var id: String? = null
    var question: List<Question>? = null
    var name: String? = null
    var image: String? = null
    var type: String? = null
    var title: String? = null
    var latestRecordedTime: Long? = null
    var profiles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index -1 means a name that is not in options; a known name that appears twice overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          latestRecordedTime = latestRecordedTimeAdapter.fromJson(reader)
        }
        7 -> {
          profiles = profilesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field missing from the object throws missingProperty here, while nullable fields
    // left unset become null; for example {"id":"a","type":"b"} fails on question.
    return SymptomContent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        name = name,
        image = image,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        latestRecordedTime = latestRecordedTime,
        profiles = profiles,
    )
  }

  /**
   * A null SymptomContent is refused rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: SymptomContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("question")
    questionAdapter.toJson(writer, value.question)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("type")
    idAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("latestRecordedTime")
    latestRecordedTimeAdapter.toJson(writer, value.latestRecordedTime)
    writer.name("profiles")
    profilesAdapter.toJson(writer, value.profiles)
    writer.endObject()
  }
}
