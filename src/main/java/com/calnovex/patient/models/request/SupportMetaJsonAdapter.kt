/*
 * Converts SupportMeta to and from a JSON object with six optional string fields. fromJson never
 * fails on absent or null values, and unknown keys are skipped. toJson always writes all six names
 * in a fixed order.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportMeta>() {
  /**
   * Indices 0 through 5 follow this list, which the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "platform_version",
      "resolution", "profile", "app_version", "manufacturer")

  /**
   * Typed String? so that null JSON values are stored rather than rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "model")

  /**
   * Capacity 33 is 21 for the prefix, 11 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SupportMeta").append(')') }

  override fun fromJson(reader: JsonReader): SupportMeta {
    var model: String? = null
    var platformVersion: String? = null
    var resolution: String? = null
    var profile: String? = null
    var appVersion: String? = null
    var manufacturer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so an explicit null and a missing key both leave the field null.
        0 -> model = stringAdapter.fromJson(reader)
        1 -> platformVersion = stringAdapter.fromJson(reader)
        2 -> resolution = stringAdapter.fromJson(reader)
        3 -> profile = stringAdapter.fromJson(reader)
        4 -> appVersion = stringAdapter.fromJson(reader)
        5 -> manufacturer = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missing-property checks, so an empty object {} yields a SupportMeta with every
    // field null.
    return SupportMeta(
        model = model,
        platformVersion = platformVersion,
        resolution = resolution,
        profile = profile,
        appVersion = appVersion,
        manufacturer = manufacturer
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field is passed as is to the string adapter after its name is written.
    writer.beginObject()
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("platform_version")
    stringAdapter.toJson(writer, value_.platformVersion)
    writer.name("resolution")
    stringAdapter.toJson(writer, value_.resolution)
    writer.name("profile")
    stringAdapter.toJson(writer, value_.profile)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.endObject()
  }
}
