/*
 * Converts LightUserVerifyUpgradeTokenResponse to and from JSON by streaming its four keys,
 * handing the nested doctor object to the Doctor adapter from Moshi and both credential strings to
 * one shared String adapter. Only set_password must be present and non-null; doctor, auth and
 * access_token stay null when missing. Unknown keys are skipped, and toJson writes the four keys
 * back in declaration order.
 */
package com.calnovex.patient.models.response.auth

import com.calnovex.core.models.Doctor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LightUserVerifyUpgradeTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LightUserVerifyUpgradeTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("set_password", "doctor", "auth",
      "access_token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "setPassword")

  private val doctorAdapter: JsonAdapter<Doctor> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  override fun toString(): String = "GeneratedJsonAdapter(LightUserVerifyUpgradeTokenResponse)"

  override fun fromJson(reader: JsonReader): LightUserVerifyUpgradeTokenResponse {
    var setPassword: Boolean? = null
    var doctor: Doctor? = null
    var auth: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under set_password fails immediately rather than being treated as false.
        0 -> setPassword = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("setPassword", "set_password", reader)
        // A JSON null or an absent doctor key leaves doctor null without error.
        1 -> doctor = doctorAdapter.fromJson(reader)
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
    // For a body such as {"set_password": true}, the result has setPassword true and the other
    // three fields null.
    return LightUserVerifyUpgradeTokenResponse(
        setPassword = setPassword ?:
            throw Util.missingProperty("setPassword", "set_password", reader),
        doctor = doctor,
        auth = auth,
        accessToken = accessToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: LightUserVerifyUpgradeTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("set_password")
    booleanAdapter.toJson(writer, value_.setPassword)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.name("auth")
    stringAdapter.toJson(writer, value_.auth)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
