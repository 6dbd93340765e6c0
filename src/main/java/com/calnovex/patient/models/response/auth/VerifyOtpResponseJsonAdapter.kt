/*
 * Converts VerifyOtpResponse to and from a JSON object with seven fields. fromJson collects each
 * recognised name into a nullable local and skips unknown names together with their values. After
 * endObject it checks that the four required fields were seen, and only then builds the object.
 * Delegate adapters are shared by type: the String one serves auth and set_token, and the Boolean
 * one serves phone_verified and set_password. doctor is delegated to whatever adapter the Moshi
 * instance supplies for Doctor. toJson writes every field in the same order as options.
 */
package com.calnovex.patient.models.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.calnovex.core.models.Doctor

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class VerifyOtpResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyOtpResponse>() {
  /**
   * selectName returns the position of the matched name in this list, 0 for auth through 6 for
   * doctor, and the when in fromJson matches on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "type", "light",
      "phone_verified", "set_password", "set_token", "doctor")

  private val authAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val lightAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "light")

  /**
   * Boolean::class.java is the primitive type, unlike the javaObjectType used for light, and this
   * adapter is also reused for set_password.
   */
  private val phoneVerifiedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "phoneVerified")

  private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  public override fun fromJson(reader: JsonReader): VerifyOtpResponse {
    var auth: String? = null
    var type: String? = null
    var light: Boolean? = null
    var phoneVerified: Boolean? = null
    var setPassword: Boolean? = null
    var setToken: String? = null
    var doctor: Doctor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> auth = authAdapter.fromJson(reader) ?: throw unexpectedNull("auth", "auth", reader)
        1 -> type = typeAdapter.fromJson(reader)
        2 -> light = lightAdapter.fromJson(reader)
        // A JSON null here is rejected immediately with unexpectedNull; a key that never appears
        // is reported by missingProperty after the loop.
        3 -> phoneVerified = phoneVerifiedAdapter.fromJson(reader) ?: throw unexpectedNull("phoneVerified",
            "phone_verified", reader)
        4 -> setPassword = phoneVerifiedAdapter.fromJson(reader) ?: throw unexpectedNull("setPassword",
            "set_password", reader)
        5 -> setToken = authAdapter.fromJson(reader) ?: throw unexpectedNull("setToken", "set_token",
            reader)
        6 -> doctor = doctorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name and its value must both be consumed so the reader stays positioned
          // at the next name.
          reader.skipValue()
        }
      }
    }
    // Absence can only be judged once the whole object is read, because the required keys may
    // arrive in any order.
    reader.endObject()
    return VerifyOtpResponse(
        auth = auth ?: throw missingProperty("auth", "auth", reader),
        type = type,
        light = light,
        phoneVerified = phoneVerified ?: throw missingProperty("phoneVerified", "phone_verified",
            reader),
        setPassword = setPassword ?: throw missingProperty("setPassword", "set_password", reader),
        setToken = setToken ?: throw missingProperty("setToken", "set_token", reader),
        doctor = doctor
    )
  }

  public override fun toJson(writer: JsonWriter, value: VerifyOtpResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    authAdapter.toJson(writer, value.auth)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("light")
    lightAdapter.toJson(writer, value.light)
    writer.name("phone_verified")
    phoneVerifiedAdapter.toJson(writer, value.phoneVerified)
    writer.name("set_password")
    phoneVerifiedAdapter.toJson(writer, value.setPassword)
    writer.name("set_token")
    authAdapter.toJson(writer, value.setToken)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value.doctor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VerifyOtpResponse").append(')') }
}
