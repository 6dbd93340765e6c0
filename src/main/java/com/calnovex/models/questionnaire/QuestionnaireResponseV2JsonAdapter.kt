/*
 * Converts QuestionnaireResponseV2 to and from JSON, mapping the "event" key to qnnaireEvents.
 * Every field is nullable, so a missing key or a JSON null leaves that field null and never
 * throws.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuestionnaireResponseV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionnaireResponseV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content", "next")

  /**
   * Uses the same List<QnnaireEvent<Any>> type as the dashboard adapter, but typed nullable so a
   * null list is accepted.
   */
  private val qnnaireEventsAdapter: JsonAdapter<List<QnnaireEvent<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QnnaireEvent::class.java, Any::class.java)), emptySet(), "qnnaireEvents")

  private val contentAdapter: JsonAdapter<ContentV2?> = moshi.adapter(ContentV2::class.java,
      emptySet(), "content")

  private val nextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  override fun toString(): String {
    return StringBuilder(45)
        .append("GeneratedJsonAdapter(")
        .append("QuestionnaireResponseV2")
        .append(')')
        .toString()
  }

  override fun fromJson(reader: JsonReader): QuestionnaireResponseV2 {
    var qnnaireEventsValue: List<QnnaireEvent<Any>>? = null
    var contentValue: ContentV2? = null
    var nextValue: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown keys are skipped below. A repeated known key overwrites the earlier value.
        0 -> qnnaireEventsValue = qnnaireEventsAdapter.fromJson(reader)
        1 -> contentValue = contentAdapter.fromJson(reader)
        2 -> nextValue = nextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an empty JSON object, this returns an instance whose three fields are all null.
    return QuestionnaireResponseV2(
        qnnaireEvents = qnnaireEventsValue,
        content = contentValue,
        next = nextValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuestionnaireResponseV2?) {
    // A null response object still throws; only its fields may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes under "event" again, so output read back by fromJson lands in qnnaireEvents.
    writer.name("event")
    qnnaireEventsAdapter.toJson(writer, value_.qnnaireEvents)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("next")
    nextAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
