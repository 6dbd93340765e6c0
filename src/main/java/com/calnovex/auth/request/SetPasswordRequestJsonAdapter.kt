/*
 * Serializes SetPasswordRequest as a JSON object holding required password and device strings, and
 * parses it back. Both fields pass through one shared String adapter. Parsing skips unknown names,
 * lets a repeated key overwrite the earlier value, and rejects a JSON null or a missing key for
 * either field.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetPasswordRequest>() {
  /**
   * Index 0 is password and index 1 is device, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetPasswordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SetPasswordRequest {
    var password: String? = null
    var device: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
            throw Util.unexpectedNull("password", "password", reader)
          }
        }
        1 -> {
          device = stringAdapter.fromJson(reader)
          if (device == null) {
            throw Util.unexpectedNull("device", "device", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only here, in argument order, so a body missing both fields reports
    // password.
    return SetPasswordRequest(
        password = password ?: throw Util.missingProperty("password", "password", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SetPasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are always written password first, then device, whatever order the input had.
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.endObject()
  }
}
