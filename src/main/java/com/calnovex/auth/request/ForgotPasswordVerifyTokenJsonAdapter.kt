/*
 * Reads and writes ForgotPasswordVerifyToken as a JSON object with required email and reset_token
 * strings. Both properties share one String adapter. The options table turns each JSON name into
 * an index, and the loop fills the matching local variable. Construction afterwards reports
 * whichever property was never seen, and a repeated key overwrites the earlier value.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordVerifyTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordVerifyToken>
    () {
  /**
   * Index 0 is email and index 1 is reset_token, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "reset_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordVerifyToken").append(')') }

  public override fun fromJson(reader: JsonReader): ForgotPasswordVerifyToken {
    var email: String? = null
    var resetToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        1 -> {
          resetToken = stringAdapter.fromJson(reader)
          if (resetToken == null) {
            // Both the Kotlin name resetToken and the JSON name reset_token are passed, so the
            // error can name each.
            throw Util.unexpectedNull("resetToken", "reset_token", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForgotPasswordVerifyToken(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        resetToken = resetToken ?: throw Util.missingProperty("resetToken", "reset_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ForgotPasswordVerifyToken?) {
    // Writing a null token requires wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("reset_token")
    stringAdapter.toJson(writer, value.resetToken)
    writer.endObject()
  }
}
