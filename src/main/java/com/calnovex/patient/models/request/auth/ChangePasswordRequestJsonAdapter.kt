/*
 * Converts ChangePasswordRequest to and from a JSON object with the keys password and
 * new_password. fromJson reads the keys in any order into nullable locals and builds the request
 * only after endObject, so both keys must be present with non-null strings. toJson writes both
 * keys back in a fixed order. One String adapter, created once in the constructor, serves both
 * fields.
 */
package com.calnovex.patient.models.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
  /**
   * The order of this list fixes what selectName returns: 0 for password, 1 for new_password, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "new_password")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "oldPassword")

  /**
   * The capacity of 43 is the exact length: 21 prefix characters, 21 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChangePasswordRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): ChangePasswordRequest {
    var oldPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once; a repeated key simply overwrites the earlier
        // value.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPassword",
            "password", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPassword",
            "new_password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null; for example {"password":"a"} throws here
    // for new_password.
    return ChangePasswordRequest(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "password", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
    // A null value is rejected rather than written as JSON null, so callers that need nulls must
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.oldPassword)
    writer.name("new_password")
    stringAdapter.toJson(writer, value_.newPassword)
    writer.endObject()
  }
}
