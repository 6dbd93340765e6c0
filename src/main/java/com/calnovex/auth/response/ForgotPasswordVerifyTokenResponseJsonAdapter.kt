/*
 * Converts ForgotPasswordVerifyTokenResponse to and from JSON objects. Reading walks the object
 * once, stores each known key in a nullable local, and builds the result only after the closing
 * brace, so key order never matters. The two flags must be present and non-null, while auth and
 * access_token default to null. Writing emits all four keys in a fixed order.
 */
package com.calnovex.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ForgotPasswordVerifyTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasswordVerifyTokenResponse>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("set_password", "valid",
      "auth", "access_token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "setPassword")

  /**
   * A single nullable adapter serves both auth and access_token, so a JSON null in either simply
   * gives a null property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "auth")

  /**
   * The buildString argument only sizes the builder; the text is the same whatever its value.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordVerifyTokenResponse").append(')')
  }

  /**
   * For {"set_password":true,"valid":false,"extra":1}, the extra key is skipped and auth and
   * accessToken stay null. A repeated key overwrites the earlier value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): ForgotPasswordVerifyTokenResponse {
    var setPassword: Boolean? = null
    var valid: Boolean? = null
    var auth: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Boolean adapter can still return null for a JSON null, so an explicit null fails
        // here rather than later as a missing property.
        0 -> setPassword = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("setPassword", "set_password", reader)
        1 -> valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid",
            reader)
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
    // Reaching this point without a flag means its key never appeared, which gives a
    // missing-property error instead of an unexpected-null one.
    return ForgotPasswordVerifyTokenResponse(
        setPassword = setPassword ?: throw Util.missingProperty("setPassword", "set_password",
            reader),
        valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
        auth = auth,
        accessToken = accessToken
    )
  }

  /**
   * Whether a null auth or access_token is actually written depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: ForgotPasswordVerifyTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("set_password")
    booleanAdapter.toJson(writer, value_.setPassword)
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.valid)
    writer.name("auth")
    stringAdapter.toJson(writer, value_.auth)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
