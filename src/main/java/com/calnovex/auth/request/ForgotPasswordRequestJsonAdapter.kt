/*
 * Converts ForgotPasswordRequest to and from a JSON object with a single required email string.
 * fromJson walks the object's names through the options table, keeps the last email value seen,
 * and skips any other name along with its value. It builds the request only after endObject, and
 * toJson writes just the one email field.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordRequest>() {
  /**
   * A name's position in this list is the index selectName returns, so "email" maps to branch 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ForgotPasswordRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here, while an absent key fails later at construction with
          // missingProperty.
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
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
    return ForgotPasswordRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ForgotPasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
