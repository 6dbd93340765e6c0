/*
 * Converts LightUserVerifyUpgradeToken to and from a JSON object with the keys email, phone and
 * upgrade_token. Reading fills nullable locals in whatever key order arrives and builds the object
 * once the closing brace is consumed. Only upgrade_token is mandatory. Writing emits all three
 * keys in a fixed order, sending email and phone through the nullable String adapter and the token
 * through the non-null one.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LightUserVerifyUpgradeTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LightUserVerifyUpgradeToken>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order and drive the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "upgrade_token")

  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

  private val requiredStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "upgradeToken")

  /**
   * 49 is 21 prefix characters, 27 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LightUserVerifyUpgradeToken").append(')')
    }

  override fun fromJson(reader: JsonReader): LightUserVerifyUpgradeToken {
    var email: String? = null
    var phone: String? = null
    var upgradeToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent email and a null email both end up as null, so the two cases cannot be told
        // apart afterwards.
        0 -> email = optionalStringAdapter.fromJson(reader)
        1 -> phone = optionalStringAdapter.fromJson(reader)
        // A JSON null for the token throws here, even though email and phone accept null.
        2 -> upgradeToken = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "upgradeToken", "upgrade_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"email":"x"} gets through the loop but throws here, because upgrade_token
    // never appeared.
    return LightUserVerifyUpgradeToken(
        email = email,
        phone = phone,
        upgradeToken = upgradeToken ?: throw Util.missingProperty("upgradeToken", "upgrade_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LightUserVerifyUpgradeToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // A null email or phone reaches the writer as null; whether its key is kept depends on the
    // writer's serializeNulls setting.
    optionalStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    optionalStringAdapter.toJson(writer, value_.phone)
    writer.name("upgrade_token")
    requiredStringAdapter.toJson(writer, value_.upgradeToken)
    writer.endObject()
  }
}
