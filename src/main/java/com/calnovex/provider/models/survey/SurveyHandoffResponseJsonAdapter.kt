/*
 * Reads and writes SurveyHandoffResponse as JSON through Moshi. fromJson matches keys against a
 * prepared options table, holds each value in a nullable local and builds the object only after
 * the whole JSON object is consumed. toJson writes "id", "message" and "url" in that fixed order.
 * One String adapter serves both id and url.
 */
package com.calnovex.provider.models.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.calnovex.provider.models.ProviderMessage

import com.squareup.moshi.internal.Util

class SurveyHandoffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyHandoffResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "patientId")

  private val messageAdapter: JsonAdapter<List<ProviderMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProviderMessage::class.java), emptySet(),
      "message")

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SurveyHandoffResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): SurveyHandoffResponse {
    var patientId: String? = null
    var message: List<ProviderMessage>? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a JSON null fails here, while a repeated key simply overwrites the
        // earlier value.
        0 -> patientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patientId", "id", reader)
        1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
      }
    }
    reader.endObject()
    // Absent keys are detected only now, after endObject, so the error names the first missing
    // property in id, message, url order.
    return SurveyHandoffResponse(
        patientId = patientId ?: throw Util.missingProperty("patientId", "id", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SurveyHandoffResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.patientId)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
