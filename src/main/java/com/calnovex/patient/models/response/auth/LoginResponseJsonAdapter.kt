/*
 * Parses a login JSON object into LoginResponse and writes it back, using a non-null String
 * adapter for the two required tokens, a nullable String adapter for device and user, and a
 * nullable boxed Boolean adapter for mfa. fromJson gathers fields into nullable locals, then fails
 * if auth or access_token was absent. toJson emits all five keys in a fixed order.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "access_token", "device",
      "mfa", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  private val deviceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "device")

  /**
   * javaObjectType requests the boxed Boolean adapter, which accepts a JSON null, so mfa can come
   * back null instead of failing.
   */
  private val mfaAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mfa")

  override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

  override fun fromJson(reader: JsonReader): LoginResponse {
    var auth: String? = null
    var accessToken: String? = null
    var device: String? = null
    var mfa: Boolean? = null
    var user: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> auth = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("auth", "auth", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)
        2 -> device = deviceAdapter.fromJson(reader)
        3 -> mfa = mfaAdapter.fromJson(reader)
        // user reuses the nullable String adapter declared for device, so a null or absent user is
        // accepted.
        4 -> user = deviceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"auth":"a","access_token":"t","mfa":null} yields device, mfa and user all null;
    // removing access_token from that input makes this call throw.
    return LoginResponse(
        auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        accessToken = accessToken ?:
            throw Util.missingProperty("accessToken", "access_token", reader),
        device = device,
        mfa = mfa,
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    stringAdapter.toJson(writer, value_.auth)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("mfa")
    mfaAdapter.toJson(writer, value_.mfa)
    writer.name("user")
    deviceAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
