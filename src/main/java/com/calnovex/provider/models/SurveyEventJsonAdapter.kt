/*
 * Converts SurveyEvent objects to and from JSON objects with Moshi. The constructor builds one
 * delegate adapter per value type from the supplied Moshi, and these are reused on every call.
 * fromJson matches each key against a fixed option table, collects the values in local variables,
 * and builds the object only after the closing brace is read. toJson writes all nine keys in table
 * order. Three JSON keys differ from their Kotlin names: provider_survey is providerSurvey, event
 * is contentId, and metadata is metaData.
 */
package com.calnovex.provider.models

import app.json.adapters.OneOrMany
import com.calnovex.models.questionnaire.question.QuestionResponse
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
 * val jsonAdapter = moshi.adapter(SurveyEvent::class.java)
 * val model: SurveyEvent = jsonAdapter.fromJson(json)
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
internal class SurveyEventJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyEvent>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "completed",
      "provider_survey", "event", "time", "url", "message", "metadata")

  /**
   * Shared by id, event and url, which are all required; the callers still turn a null result into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val questionListAdapter: JsonAdapter<List<QuestionResponse<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(QuestionResponse::class.java, Any::class.java)), emptySet(),
      "question")

  private val completedAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "completed")

  private val providerSurveyAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "providerSurvey")

  private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "time")

  /**
   * Messages are read and written through OneOrMany, but SurveyEvent holds only its items, so
   * fromJson unwraps them and toJson wraps them again.
   */
  private val messageAdapter: JsonAdapter<OneOrMany<String>?> =
      moshi.adapter(Types.newParameterizedType(OneOrMany::class.java, String::class.java),
      emptySet(), "message")

  private val metaDataAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metaData")

  /**
   * Returns a SurveyEvent only if id, event, time and url are present and non-null. For example,
   * {"id":"a","event":"e","time":5} fails after endObject because url is missing, while "url":null
   * fails at that key. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SurveyEvent {
    var id: String? = null
    var question: List<QuestionResponse<Any>>? = null
    var completed: Long? = null
    var providerSurvey: Boolean? = null
    var contentId: String? = null
    var time: Long? = null
    var url: String? = null
    var messageValue: OneOrMany<String>? = null
    var metaData: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> question = questionListAdapter.fromJson(reader)
        2 -> completed = completedAdapter.fromJson(reader)
        3 -> providerSurvey = providerSurveyAdapter.fromJson(reader)
        4 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "event", reader)
        5 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        7 -> messageValue = messageAdapter.fromJson(reader)
        8 -> metaData = metaDataAdapter.fromJson(reader)
        -1 -> {
          // For a name outside the table, selectName leaves the name unread, so it must be skipped
          // before its value; unknown keys are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SurveyEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        question = question,
        completed = completed,
        providerSurvey = providerSurvey,
        contentId = contentId ?: throw Util.missingProperty("contentId", "event", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        message = messageValue?.items,
        metaData = metaData
    )
  }

  /**
   * Writes all nine keys in option-table order, and optional null values are handed to their
   * adapters. A null argument is rejected, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SurveyEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("question")
    questionListAdapter.toJson(writer, value_.question)
    writer.name("completed")
    completedAdapter.toJson(writer, value_.completed)
    writer.name("provider_survey")
    providerSurveyAdapter.toJson(writer, value_.providerSurvey)
    writer.name("event")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message?.let { OneOrMany(it) })
    writer.name("metadata")
    metaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length: 21 characters of prefix, 11 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SurveyEvent").append(')') }
}
