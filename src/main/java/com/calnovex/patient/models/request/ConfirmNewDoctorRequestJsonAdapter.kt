/*
 * Converts ConfirmNewDoctorRequest to and from a JSON object. fromJson reads both strings in any
 * key order and skips unknown keys. It throws if either value is null or absent. toJson writes
 * both keys in a fixed order through one shared string adapter.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmNewDoctorRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfirmNewDoctorRequest>() {
  /**
   * The key order here sets the indices that selectName returns: provider is 0, confirmation_token
   * is 1, and any other key is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider",
      "confirmation_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  /**
   * Capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ConfirmNewDoctorRequest").append(')') }

  override fun fromJson(reader: JsonReader): ConfirmNewDoctorRequest {
    var provider: String? = null
    var confirmationToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        1 -> confirmationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "confirmationToken", "confirmation_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so a missing key fails here and not
    // inside the loop.
    return ConfirmNewDoctorRequest(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        confirmationToken = confirmationToken ?: throw Util.missingProperty("confirmationToken",
            "confirmation_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmNewDoctorRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("confirmation_token")
    stringAdapter.toJson(writer, value_.confirmationToken)
    writer.endObject()
  }
}
