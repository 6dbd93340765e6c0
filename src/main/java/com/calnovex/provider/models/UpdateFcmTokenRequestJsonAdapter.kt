/*
 * Converts UpdateFcmTokenRequest to and from a one-key JSON object whose key, provider_fcm,
 * differs from the Kotlin property token. fromJson requires that key with a non-null string and
 * skips any other keys; toJson always writes exactly that key.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * ```kotlin
 * // JSON deserialization using Moshi code gen
 * val moshi = Moshi.Builder().build()
 * val jsonAdapter = moshi.adapter(UpdateFcmTokenRequest::class.java)
 * val model: UpdateFcmTokenRequest = jsonAdapter.fromJson(json)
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
internal class UpdateFcmTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFcmTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider_fcm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): UpdateFcmTokenRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors carry both the Kotlin name token and the JSON name provider_fcm.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "provider_fcm", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so {} or {"other":1} fails here rather than inside the
    // loop.
    return UpdateFcmTokenRequest(
        token = token ?: throw Util.missingProperty("token", "provider_fcm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateFcmTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider_fcm")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 prefix characters, 21 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateFcmTokenRequest").append(')') }
}
