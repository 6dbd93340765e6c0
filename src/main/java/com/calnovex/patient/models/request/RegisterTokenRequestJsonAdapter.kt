/*
 * Converts RegisterTokenRequest to and from a JSON object with the keys gcm_token and
 * android_version. fromJson accepts the keys in any order and skips extra keys. It throws on a
 * null or missing value. toJson emits both keys in a fixed order.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterTokenRequest>() {
  /**
   * Index 0 maps to gcm_token and 1 to android_version; selectName returns -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gcm_token", "android_version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gcmToken")

  /**
   * Capacity 42 is 21 for the prefix, 20 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RegisterTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): RegisterTokenRequest {
    var gcmToken: String? = null
    var androidVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gcmToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gcmToken",
            "gcm_token", reader)
        // The property itself is named android_version, so both labels in the error message read
        // the same.
        1 -> androidVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "android_version", "android_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value; a key never seen fails here with a missing-property
    // error.
    return RegisterTokenRequest(
        gcmToken = gcmToken ?: throw Util.missingProperty("gcmToken", "gcm_token", reader),
        android_version = androidVersion ?: throw Util.missingProperty("android_version",
            "android_version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gcm_token")
    stringAdapter.toJson(writer, value_.gcmToken)
    writer.name("android_version")
    stringAdapter.toJson(writer, value_.android_version)
    writer.endObject()
  }
}
