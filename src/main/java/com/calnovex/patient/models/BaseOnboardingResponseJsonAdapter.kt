/*
 * Reads and writes BaseOnboardingResponse, which has no properties of its own, as a JSON object.
 * Every key is skipped on reading, so any object yields a fresh instance. Writing any non-null
 * value produces {}.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BaseOnboardingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseOnboardingResponse>() {
  /**
   * With no names listed, selectName returns -1 for every key, so only the skip branch below ever
   * runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BaseOnboardingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseOnboardingResponse {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseOnboardingResponse(
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseOnboardingResponse?) {
    writeBaseOnboardingResponse(writer, value)
  }

  fun writeBaseOnboardingResponse(writer: JsonWriter,
      value_: BaseOnboardingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
