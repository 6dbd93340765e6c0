/*
 * Maps the JSON object with the keys message, code, status, retry_delay and prompt onto Error and
 * back. message is the only optional value and may be absent or null. The other four must be
 * present and non-null, or reading fails with missingProperty or unexpectedNull. Writing emits all
 * five keys in that order, using retry_delay for retryDelay.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "status", "retry_delay", "prompt")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Shared by code and prompt, the two required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * retry_delay accepts any JSON number the reader can read as a double, so an integer such as 5
   * becomes 5.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "retryDelay")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')')
  }

  override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    var code: String? = null
    var status: Int? = null
    var retryDelay: Double? = null
    var prompt: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check follows, so a JSON null and an absent key both leave message null.
          message = messageAdapter.fromJson(reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("code", "code", reader)
        }
        2 -> {
          // status is read as an Int, so a fractional value such as 1.5 fails in the reader rather
          // than being truncated.
          status = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("status", "status", reader)
        }
        3 -> {
          retryDelay = doubleAdapter.fromJson(reader) ?:
                    throw unexpectedNull("retryDelay", "retry_delay", reader)
        }
        4 -> {
          prompt = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("prompt", "prompt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required values are checked after endObject, in parameter order: code, status,
    // retryDelay, prompt.
    return Error(
        message = message,
        code = code ?: throw missingProperty("code", "code", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        retryDelay = retryDelay ?: throw missingProperty("retryDelay", "retry_delay", reader),
        prompt = prompt ?: throw missingProperty("prompt", "prompt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    writeError(writer, value)
  }

  fun writeError(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // A null message is written as a JSON null; when the writer's serializeNulls is off, the
    // "message" name is dropped as well.
    messageAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("retry_delay")
    doubleAdapter.toJson(writer, value_.retryDelay)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.endObject()
  }
}
