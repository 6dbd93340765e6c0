/*
 * Maps LogoutRequest to a one-key JSON object, translating the Kotlin property androidVersion to
 * the JSON name android_version. Reading skips every other key and fails if the version is null or
 * absent; writing emits only that key.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android_version")

  private val androidVersionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "androidVersion")

  /**
   * Capacity 35 is 21 for the prefix, 13 for "LogoutRequest", and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LogoutRequest").append(')') }

  override fun fromJson(reader: JsonReader): LogoutRequest {
    var androidVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property and the JSON key, so the message points at
        // android_version in the payload.
        0 -> androidVersion = androidVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "androidVersion", "android_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutRequest(
        androidVersion = androidVersion ?: throw Util.missingProperty("androidVersion",
            "android_version", reader)
    )
  }

  /**
   * Writing a null request throws; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LogoutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android_version")
    androidVersionAdapter.toJson(writer, value_.androidVersion)
    writer.endObject()
  }
}
