/*
 * Converts Meta to and from a JSON object of twelve keys. fromJson reads each known key into a
 * nullable local, skips unknown keys and builds Meta once the object ends. toJson writes every key
 * in the same order as the options table. One nullable String adapter serves all ten string
 * fields, while device_time and server_time use separate non-null and nullable Long adapters.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  /**
   * Index order here must match the when branches in fromJson: moving a name shifts which local it
   * fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_model", "device_brand",
      "screen_size", "device_timezone", "device_time", "server_time", "app_version", "fcm_token",
      "platform", "os", "email", "phone")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "deviceModel")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "deviceTime")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null for server_time decodes to null instead
   * of being treated as an error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(), "serverTime")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')')
  }

  override fun fromJson(reader: JsonReader): Meta {
    var deviceModel: String? = null
    var deviceBrand: String? = null
    var screenSize: String? = null
    var deviceTimezone: String? = null
    // Kept nullable only to detect a missing key; the check at construction turns absence into a
    // missing-property error.
    var deviceTime: Long? = null
    var serverTime: Long? = null
    var appVersion: String? = null
    var fcmToken: String? = null
    var platform: String? = null
    var os: String? = null
    var email: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceModel = stringAdapter.fromJson(reader)
        1 -> deviceBrand = stringAdapter.fromJson(reader)
        2 -> screenSize = stringAdapter.fromJson(reader)
        3 -> deviceTimezone = stringAdapter.fromJson(reader)
        // An explicit null for device_time is rejected here, before Meta is built, so a null value
        // and a missing key fail with different errors.
        4 -> deviceTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceTime", "device_time", reader)
        5 -> serverTime = nullableLongAdapter.fromJson(reader)
        6 -> appVersion = stringAdapter.fromJson(reader)
        7 -> fcmToken = stringAdapter.fromJson(reader)
        8 -> platform = stringAdapter.fromJson(reader)
        9 -> os = stringAdapter.fromJson(reader)
        10 -> email = stringAdapter.fromJson(reader)
        11 -> phone = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent string keys and server_time simply stay null, since none of them has a default value
    // to apply.
    return Meta(
        deviceModel = deviceModel,
        deviceBrand = deviceBrand,
        screenSize = screenSize,
        deviceTimezone = deviceTimezone,
        deviceTime = deviceTime ?: throw Util.missingProperty("deviceTime",
            "device_time", reader),
        serverTime = serverTime,
        appVersion = appVersion,
        fcmToken = fcmToken,
        platform = platform,
        os = os,
        email = email,
        phone = phone
    )
  }

  override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nulls are passed to the writer as well; Moshi's JsonWriter drops a null name/value pair
    // unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("device_model")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("device_brand")
    stringAdapter.toJson(writer, value_.deviceBrand)
    writer.name("screen_size")
    stringAdapter.toJson(writer, value_.screenSize)
    writer.name("device_timezone")
    stringAdapter.toJson(writer, value_.deviceTimezone)
    writer.name("device_time")
    longAdapter.toJson(writer, value_.deviceTime)
    writer.name("server_time")
    nullableLongAdapter.toJson(writer, value_.serverTime)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("fcm_token")
    stringAdapter.toJson(writer, value_.fcmToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
