/*
 * Reads and writes Symptom as a JSON object through Moshi. Delegate adapters are built once in the
 * constructor and reused. A nullable String adapter serves description, subtitle and title, and a
 * second String adapter serves the required id and type. Further adapters handle the untyped
 * image, the Int latest, the QuestionV2 list and the nullable timestamp. fromJson accepts keys in
 * any order and checks the required ones only after the object closes; toJson writes all nine keys
 * in a fixed order.
 */
package com.calnovex.provider.models

import com.calnovex.models.questionnaire.question.QuestionV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * ```kotlin
 * // JSON deserialization using Moshi code gen
 * val moshi = Moshi.Builder().build()
 * val jsonAdapter = moshi.adapter(Symptom::class.java)
 * val model: Symptom = jsonAdapter.fromJson(json)
 * ```
 */
@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "UnusedImport"
)
internal class SymptomJsonAdapter(moshi: Moshi) : JsonAdapter<Symptom>() {
  /**
   * Index order must line up with the when branches in fromJson; version_timestamp matches its
   * Kotlin property name directly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "image",
      "latest", "question", "subtitle", "title", "type", "version_timestamp")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val idTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Any accepts whatever JSON value appears, so image can hold a value without a fixed shape.
   */
  private val imageAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
      emptySet(), "image")

  private val latestAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "latest")

  private val questionListAdapter: JsonAdapter<List<QuestionV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionV2::class.java),
      emptySet(), "question")

  private val versionTimestampAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "version_timestamp")

  /**
   * Each of the four required fields can fail in two ways: an explicit null throws at its key, and
   * an absent key throws after endObject. For example, {"id":"s1","latest":2,"type":"t"} fails on
   * the missing question. Later duplicates overwrite earlier ones.
   */
  override fun fromJson(reader: JsonReader): Symptom {
    var description: String? = null
    var id: String? = null
    var image: Any? = null
    var latest: Int? = null
    var question: List<QuestionV2>? = null
    var subtitle: String? = null
    var title: String? = null
    var type: String? = null
    var versionTimestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
        1 -> id = idTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> image = imageAdapter.fromJson(reader)
        3 -> latest = latestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest",
            "latest", reader)
        4 -> question = questionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        5 -> subtitle = stringAdapter.fromJson(reader)
        6 -> title = stringAdapter.fromJson(reader)
        7 -> type = idTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        8 -> versionTimestamp = versionTimestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are dropped: the unmatched name is consumed first, then its whole value,
          // including any nested objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Symptom(
        description = description,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        image = image,
        latest = latest ?: throw Util.missingProperty("latest", "latest", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        subtitle = subtitle,
        title = title,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        version_timestamp = versionTimestamp
    )
  }

  /**
   * A null Symptom throws; optional fields are still named, and their null values are passed to
   * the adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Symptom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("id")
    idTypeAdapter.toJson(writer, value_.id)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("latest")
    latestAdapter.toJson(writer, value_.latest)
    writer.name("question")
    questionListAdapter.toJson(writer, value_.question)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    idTypeAdapter.toJson(writer, value_.type)
    writer.name("version_timestamp")
    versionTimestampAdapter.toJson(writer, value_.version_timestamp)
    writer.endObject()
  }

  /**
   * 29 equals the 21-character prefix, the 7-character name and the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Symptom").append(')') }
}
