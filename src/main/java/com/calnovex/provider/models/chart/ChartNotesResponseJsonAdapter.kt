/*
 * Converts ChartNotesResponse to and from a JSON object whose only known key is "questionnaire".
 * Reading and writing the list is delegated to a Moshi adapter for List<QuestionnaireCTC>. Moshi
 * supplies that adapter, and it handles each element with whatever adapter Moshi provides for
 * QuestionnaireCTC.
 */
package com.calnovex.provider.models.chart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.provider.models.chart.ChartNotesResponse.QuestionnaireCTC
import com.squareup.moshi.internal.Util

class ChartNotesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChartNotesResponse>() {
  private val options: Options = Options.of("questionnaire")

  /**
   * Types.newParameterizedType builds the List<QuestionnaireCTC> type at runtime, since a class
   * literal cannot carry the type argument.
   */
  private val listOfQuestionnaireCTCAdapter: JsonAdapter<List<QuestionnaireCTC>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionnaireCTC::class.java),
      emptySet(), "questionnaire")

  override fun fromJson(reader: JsonReader): ChartNotesResponse {
    var questionnaire0: List<QuestionnaireCTC>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than questionnaire is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          // The key must be present and non-null; an empty array is accepted and gives an empty
          // list.
          questionnaire0 = listOfQuestionnaireCTCAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("questionnaire", "questionnaire", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChartNotesResponse(
      questionnaire = questionnaire0 ?: throw Util.missingProperty("questionnaire", "questionnaire",
          reader)
    )
  }

  /**
   * Throws for a null response rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ChartNotesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionnaire")
    listOfQuestionnaireCTCAdapter.toJson(writer, value_.questionnaire)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ChartNotesResponse").append(')')
  }
}
