/*
 * Converts UpgradeLightUser to and from a JSON object with the keys device, email, phone, password
 * and upgrade_token. fromJson collects each key into a nullable local as it appears and skips
 * names outside the list. Only after endObject does it check that device and password were given.
 * Unlike LightUserVerifyUpgradeToken, upgrade_token is optional here and may be null or absent.
 * toJson writes the five keys in constructor order.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpgradeLightUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpgradeLightUser>() {
  /**
   * Index 0 is device, so the when branches in fromJson are numbered from device, not from email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device", "email", "phone",
      "password", "upgrade_token")

  private val requiredStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "device")

  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

  /**
   * 38 is 21 prefix characters, 16 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UpgradeLightUser").append(')')
    }

  override fun fromJson(reader: JsonReader): UpgradeLightUser {
    var device: String? = null
    var email: String? = null
    var phone: String? = null
    var password: String? = null
    var upgradeToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> device = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        1 -> email = optionalStringAdapter.fromJson(reader)
        2 -> phone = optionalStringAdapter.fromJson(reader)
        3 -> password = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        // upgrade_token uses the nullable adapter, so a JSON null is accepted and kept.
        4 -> upgradeToken = optionalStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only device and password can fail here; for example {"password":"p"} throws for device,
    // while the three optional fields default to null.
    return UpgradeLightUser(
        device = device ?: throw Util.missingProperty("device", "device", reader),
        email = email,
        phone = phone,
        password = password ?: throw Util.missingProperty("password", "password", reader),
        upgradeToken = upgradeToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpgradeLightUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    requiredStringAdapter.toJson(writer, value_.device)
    writer.name("email")
    optionalStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    optionalStringAdapter.toJson(writer, value_.phone)
    writer.name("password")
    requiredStringAdapter.toJson(writer, value_.password)
    writer.name("upgrade_token")
    // A null token reaches the writer as null; whether the key is kept depends on the writer's
    // serializeNulls setting.
    optionalStringAdapter.toJson(writer, value_.upgradeToken)
    writer.endObject()
  }
}
