/*
 * Converts JwtResponse, including its nested Payload, to and from JSON objects. fromJson collects
 * each key into a nullable local, skips unknown keys, and builds the result after endObject. jwt
 * and payload are mandatory: a JSON null fails at once and an absent key fails at construction.
 * The two flags and both MFA strings may be absent or null. toJson writes the six keys in
 * declaration order, handing payload to its own adapter.
 */
package com.calnovex.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class JwtResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JwtResponse>() {
  /**
   * selectName returns the position of the matched name here, so reordering this list would
   * misroute values in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jwt", "first_login",
      "change_password", "payload", "mfa_email", "mfa_phone")

  /**
   * This adapter and nullableStringAdapter both read strings; only the declared type differs, and
   * jwt adds its own null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jwt")

  /**
   * javaObjectType asks for the boxed Boolean, so one adapter serves first_login and
   * change_password, which may be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFirstLogin")

  private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java,
      emptySet(), "payload")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mfaEmail")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("JwtResponse").append(')')
  }

  /**
   * Example: {"jwt":"x","payload":{…},"first_login":null} yields isFirstLogin = null,
   * changePassword = null and both MFA fields null. Any error in the nested payload object
   * propagates out of this call.
   */
  override fun fromJson(reader: JsonReader): JwtResponse {
    var jwt: String? = null
    var isFirstLogin: Boolean? = null
    var changePassword: Boolean? = null
    var payload: Payload? = null
    var mfaEmail: String? = null
    var mfaPhone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "jwt", reader)
        // A JSON null is accepted here, so an explicit null and an absent key both give null.
        1 -> isFirstLogin = booleanAdapter.fromJson(reader)
        2 -> changePassword = booleanAdapter.fromJson(reader)
        // A null payload is rejected immediately, because the constructor requires a non-null
        // Payload.
        3 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        4 -> mfaEmail = nullableStringAdapter.fromJson(reader)
        5 -> mfaPhone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run only after the whole object is consumed, so they report keys
    // that never appeared.
    return JwtResponse(
        jwt = jwt ?: throw Util.missingProperty("jwt", "jwt", reader),
        isFirstLogin = isFirstLogin,
        changePassword = changePassword,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        mfaEmail = mfaEmail,
        mfaPhone = mfaPhone
    )
  }

  /**
   * A null object throws before anything is written; nullable callers must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: JwtResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jwt")
    stringAdapter.toJson(writer, value_.jwt)
    writer.name("first_login")
    booleanAdapter.toJson(writer, value_.isFirstLogin)
    writer.name("change_password")
    booleanAdapter.toJson(writer, value_.changePassword)
    writer.name("payload")
    // The nested object is written inline by the Payload adapter between this name and the next.
    payloadAdapter.toJson(writer, value_.payload)
    writer.name("mfa_email")
    nullableStringAdapter.toJson(writer, value_.mfaEmail)
    writer.name("mfa_phone")
    nullableStringAdapter.toJson(writer, value_.mfaPhone)
    writer.endObject()
  }
}
