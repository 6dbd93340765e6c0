/*
 * Reads and writes CareShareSymptomEvent as JSON with Moshi, which finds this adapter by name for
 * the @JsonClass-annotated class. fromJson collects values into locals by each key's index in
 * options and skips unknown keys. It then requires id, type, time and event_type and leaves
 * question and experienced nullable. toJson emits all six keys in the same order.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.patient.models.response.Question
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CareShareSymptomEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CareShareSymptomEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "time",
      "event_type",
      "question",
      "experienced")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  /**
   * Built from a parameterized List<Question> type, so each element is read and written by Moshi's
   * adapter for Question.
   */
  private val questionListAdapter: JsonAdapter<List<Question>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "question")

  /**
   * A boxed Boolean lets experienced be null when the key is absent or holds a JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "experienced")

  override fun fromJson(reader: JsonReader): CareShareSymptomEvent {
    var id: String? = null
    var type: String? = null
    var time: Long? = null
    var eventType: String? = null
    var question: List<Question>? = null
    var experienced: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, for example 4 for "question". A name that
      // is not listed gets -1, and that name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        // No null check: an absent or null question list stays null rather than becoming an empty
        // list.
        4 -> question = questionListAdapter.fromJson(reader)
        5 -> experienced = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a missing required key is reported once the whole
    // object has been read; Util.missingProperty names both the Kotlin property and the JSON key.
    return CareShareSymptomEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
        question = question,
        experienced = experienced
    )
  }

  override fun toJson(writer: JsonWriter, value_: CareShareSymptomEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.label)
    writer.name("time")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("event_type")
    stringAdapter.toJson(writer, value_.value)
    writer.name("question")
    questionListAdapter.toJson(writer, value_.question)
    writer.name("experienced")
    booleanAdapter.toJson(writer, value_.experienced)
    writer.endObject()
  }

  override fun toString(): String {
    // 43 = 21 characters for "GeneratedJsonAdapter(", 21 for "CareShareSymptomEvent" and 1 for the
    // closing parenthesis.
    return buildString(43) {
      append("GeneratedJsonAdapter(").append("CareShareSymptomEvent").append(')')
    }
  }
}
