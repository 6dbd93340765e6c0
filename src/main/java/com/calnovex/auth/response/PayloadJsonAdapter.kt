/*
 * Converts Payload to and from JSON objects. All three keys are required and non-null. fromJson
 * reads in any key order into nullable locals, skips unknown keys, and builds the Payload after
 * endObject. toJson always writes id, exp and iat in that order.
 */
package com.calnovex.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Payload>() {
  /**
   * The positions here are the indices matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "exp", "iat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Long::class.java gives the primitive long type, and one adapter is shared by exp and iat.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiry")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payload").append(')')
  }

  /**
   * For {"iat":5,"id":"a","exp":9}, the result is id "a", expiry 9 and issuedAt 5, regardless of
   * key order; a later duplicate key replaces an earlier one.
   */
  override fun fromJson(reader: JsonReader): Payload {
    var id: String? = null
    var expiry: Long? = null
    var issuedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An explicit JSON null for exp or iat fails here as unexpected null, naming both the
        // property and the JSON key.
        1 -> expiry = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "exp",
            reader)
        2 -> issuedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuedAt", "iat",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so when several keys are absent, the error names id first.
    return Payload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        expiry = expiry ?: throw Util.missingProperty("expiry", "exp", reader),
        issuedAt = issuedAt ?: throw Util.missingProperty("issuedAt", "iat", reader)
    )
  }

  /**
   * Null input throws rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Payload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("exp")
    longAdapter.toJson(writer, value_.expiry)
    writer.name("iat")
    longAdapter.toJson(writer, value_.issuedAt)
    writer.endObject()
  }
}
