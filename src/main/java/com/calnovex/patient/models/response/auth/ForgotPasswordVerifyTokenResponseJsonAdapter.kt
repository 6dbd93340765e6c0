/*
 * Streams a JSON object into ForgotPasswordVerifyTokenResponse and back, with one Boolean adapter
 * shared by both flags and one String adapter shared by both credential fields. fromJson holds
 * each field in a nullable local until the object ends, then requires that both flags were
 * present; the two strings may be absent or null. toJson writes all four keys in a fixed order.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordVerifyTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForgotPasswordVerifyTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("set_password", "valid", "auth",
      "access_token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "setPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordVerifyTokenResponse)"

  override fun fromJson(reader: JsonReader): ForgotPasswordVerifyTokenResponse {
    var setPassword: Boolean? = null
    var valid: Boolean? = null
    var auth: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order in options: set_password is 0, valid 1, auth 2, access_token 3;
      // an unlisted key such as "error" gives -1 and its value is discarded.
      when (reader.selectName(options)) {
        0 -> setPassword = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("setPassword", "set_password", reader)
        1 -> valid = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valid", "valid", reader)
        // There is no null check here, so a JSON null and an absent key both leave auth null.
        2 -> auth = stringAdapter.fromJson(reader)
        3 -> accessToken = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForgotPasswordVerifyTokenResponse(
        setPassword = setPassword ?:
            throw Util.missingProperty("setPassword", "set_password", reader),
        valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
        auth = auth,
        accessToken = accessToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordVerifyTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("set_password")
    booleanAdapter.toJson(writer, value_.setPassword)
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    // auth and access_token may be null; whether a null value is actually emitted follows the
    // writer's serializeNulls setting.
    writer.name("auth")
    stringAdapter.toJson(writer, value_.auth)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
