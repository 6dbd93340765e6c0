/*
 * Maps ForgotPasswordChangePassword to and from a JSON object with the keys email, phone,
 * reset_token, password and device. fromJson collects values into nullable locals as the keys
 * arrive, in any order, and builds the object only after the whole object is consumed. email and
 * phone may be absent or null, but the other three must be present and non-null. The two adapter
 * fields wrap the same String type and differ only in their declared nullability.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordChangePasswordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasswordChangePassword>() {
  /**
   * Indices 0 to 4 follow this list and must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "reset_token",
      "password", "device")

  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

  private val requiredStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "resetToken")

  /**
   * The capacity of 50 is 21 prefix characters, 28 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordChangePassword").append(')')
    }

  override fun fromJson(reader: JsonReader): ForgotPasswordChangePassword {
    var email: String? = null
    var phone: String? = null
    var resetToken: String? = null
    var password: String? = null
    var device: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Optional fields accept a JSON null and store it as null.
        0 -> email = optionalStringAdapter.fromJson(reader)
        1 -> phone = optionalStringAdapter.fromJson(reader)
        // Required fields reject an explicit null here, before the rest of the object is read.
        2 -> resetToken = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resetToken", "reset_token", reader)
        3 -> password = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "password", "password", reader)
        4 -> device = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that was never seen still holds null and fails here; for example
    // {"reset_token":"t","password":"p"} throws for device. The checks run in argument order, so
    // resetToken is reported first when several keys are missing.
    return ForgotPasswordChangePassword(
        email = email,
        phone = phone,
        resetToken = resetToken ?: throw Util.missingProperty("resetToken", "reset_token", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForgotPasswordChangePassword?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // A null email or phone is passed to the writer as null; whether the key is then emitted
    // depends on the writer's serializeNulls setting.
    optionalStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    optionalStringAdapter.toJson(writer, value_.phone)
    writer.name("reset_token")
    requiredStringAdapter.toJson(writer, value_.resetToken)
    writer.name("password")
    requiredStringAdapter.toJson(writer, value_.password)
    writer.name("device")
    requiredStringAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
