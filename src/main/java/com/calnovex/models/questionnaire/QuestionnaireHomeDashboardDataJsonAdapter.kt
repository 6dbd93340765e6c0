/*
 * Converts QuestionnaireHomeDashboardData to and from JSON. It reads the "event" and "content"
 * keys into locals, skips unknown keys, and builds the object only after the whole JSON object is
 * read. Both fields are required: a JSON null fails as it is read, and an absent key fails at
 * construction.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionnaireHomeDashboardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionnaireHomeDashboardData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content")

  /**
   * Requests List<QnnaireEvent<Any>>, so the event adapter receives Any as its single type
   * argument and question answers stay untyped.
   */
  private val eventAdapter: JsonAdapter<List<QnnaireEvent<Any>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QnnaireEvent::class.java, Any::class.java)), emptySet(), "event")

  private val contentAdapter: JsonAdapter<QuestionnaireV2> = moshi.adapter(QuestionnaireV2::class.java, emptySet(), "content")

  override fun toString(): String {
    return StringBuilder(52)
        .append("GeneratedJsonAdapter(")
        .append("QuestionnaireHomeDashboardData")
        .append(')')
        .toString()
  }

  override fun fromJson(reader: JsonReader): QuestionnaireHomeDashboardData {
    var eventValue: List<QnnaireEvent<Any>>? = null
    var contentValue: QuestionnaireV2? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected immediately, reporting the key name and the reader path.
          eventValue = eventAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("event", "event", reader)
        }
        1 -> {
          contentValue = contentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuestionnaireHomeDashboardData(
        event = eventValue ?: throw Util.missingProperty("event", "event", reader),
        content = contentValue ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuestionnaireHomeDashboardData?) {
    // Throws on a null object rather than writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value_.event)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
