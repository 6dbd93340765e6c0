/*
 * Converts RegisterResponse to and from a JSON object with the fields auth, access_token, device,
 * mfa and refresh. fromJson reads each name through the shared options table and keeps each value
 * in a nullable local. It builds the object only after the closing brace, so the order of fields
 * in the input does not matter. Two delegate adapters serve two fields each: the String one
 * handles auth and access_token, and the nullable Boolean one handles mfa and refresh. toJson
 * writes all five names in a fixed order.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterResponse>() {
  /**
   * selectName returns the position of the matched name in this list, 0 for auth through 4 for
   * refresh, so the branches in fromJson must change whenever this list does.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "access_token", "device",
      "mfa", "refresh")

  private val authAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  private val deviceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "device")

  private val mfaAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mfa")

  public override fun fromJson(reader: JsonReader): RegisterResponse {
    var auth: String? = null
    var accessToken: String? = null
    var device: String? = null
    var mfa: Boolean? = null
    var refresh: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for auth fails at once through unexpectedNull, while a key that never
        // appears is reported later by missingProperty.
        0 -> auth = authAdapter.fromJson(reader) ?: throw unexpectedNull("auth", "auth", reader)
        1 -> accessToken = authAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
            "access_token", reader)
        2 -> device = deviceAdapter.fromJson(reader)
        3 -> mfa = mfaAdapter.fromJson(reader)
        4 -> refresh = mfaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name and its value must both be consumed so the reader is positioned at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterResponse(
        auth = auth ?: throw missingProperty("auth", "auth", reader),
        accessToken = accessToken ?: throw missingProperty("accessToken", "access_token", reader),
        device = device,
        mfa = mfa,
        refresh = refresh
    )
  }

  public override fun toJson(writer: JsonWriter, value: RegisterResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    authAdapter.toJson(writer, value.auth)
    writer.name("access_token")
    authAdapter.toJson(writer, value.accessToken)
    writer.name("device")
    deviceAdapter.toJson(writer, value.device)
    writer.name("mfa")
    mfaAdapter.toJson(writer, value.mfa)
    writer.name("refresh")
    mfaAdapter.toJson(writer, value.refresh)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegisterResponse").append(')') }
}
