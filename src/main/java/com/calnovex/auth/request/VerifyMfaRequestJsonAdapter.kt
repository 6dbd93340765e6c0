/*
 * Converts VerifyMfaRequest to and from a JSON object whose only field, mfa, is a required string.
 * fromJson reads names through the one-entry options table and skips unknown ones. It throws if
 * mfa is null or never appears, and toJson writes that single field.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyMfaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyMfaRequest>() {
  /**
   * selectName returns 0 for "mfa" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mfa")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mfa")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VerifyMfaRequest").append(')') }

  public override fun fromJson(reader: JsonReader): VerifyMfaRequest {
    var mfa: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Here mfa is a plain string, unlike the MFAMode enum that LoginRequest uses for its own
          // mfa field.
          mfa = stringAdapter.fromJson(reader)
          if (mfa == null) {
            throw Util.unexpectedNull("mfa", "mfa", reader)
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
    return VerifyMfaRequest(
        mfa = mfa ?: throw Util.missingProperty("mfa", "mfa", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: VerifyMfaRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mfa")
    stringAdapter.toJson(writer, value.mfa)
    writer.endObject()
  }
}
