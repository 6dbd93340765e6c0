/*
 * Reads and writes ForgotPasswordVerifyToken as a JSON object with the keys email and reset_token.
 * fromJson accepts the keys in any order, skips unrelated ones, and requires both to be present
 * with non-null strings. toJson writes email first, then reset_token.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordVerifyTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasswordVerifyToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "reset_token")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

  /**
   * 47 is 21 prefix characters, 25 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordVerifyToken").append(')')
    }

  override fun fromJson(reader: JsonReader): ForgotPasswordVerifyToken {
    var email: String? = null
    var resetToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        // If reset_token appears twice, the last value wins.
        1 -> resetToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resetToken",
            "reset_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} fails on email first, because the arguments are checked in order.
    return ForgotPasswordVerifyToken(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        resetToken = resetToken ?: throw Util.missingProperty("resetToken", "reset_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordVerifyToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("reset_token")
    stringAdapter.toJson(writer, value_.resetToken)
    writer.endObject()
  }
}
