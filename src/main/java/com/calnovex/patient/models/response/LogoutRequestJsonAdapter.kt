/*
 * Moshi adapter for `LogoutRequest` that maps its single property to the "gcm_token" key, with a
 * string delegate from Moshi. Reading skips unknown keys, and writing always emits just that one
 * name.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gcm_token")

  private val gcmTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gcmToken")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LogoutRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): LogoutRequest {
    var gcmToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nothing is required: a missing or null "gcm_token" yields a request with a null token.
        0 -> gcmToken = gcmTokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutRequest(
      gcmToken = gcmToken
    )
  }

  /**
   * Writing a null request needs `.nullSafe()`, but a null token inside a request is allowed.
   */
  override fun toJson(writer: JsonWriter, `value`: LogoutRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gcm_token")
    gcmTokenAdapter.toJson(writer, `value`.gcmToken)
    writer.endObject()
  }
}
