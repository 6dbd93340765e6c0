/*
 * Converts Signature to and from a one-key JSON object with Moshi, mapping acknowledgement_only to
 * acknowledgementOnly.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SignatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Signature>() {
  /**
   * Only the snake-case key is recognised; acknowledgementOnly or any other key is skipped along
   * with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acknowledgement_only")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "acknowledgementOnly")


  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Signature").append(')') }

  public override fun fromJson(reader: JsonReader): Signature {
    var acknowledgementOnly: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Absent, null and repeated keys are all accepted: the last value read wins, and an absent
        // key leaves the flag null.
        0 -> acknowledgementOnly = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Signature(
        acknowledgementOnly = acknowledgementOnly
    )
  }

  /**
   * A null Signature throws instead of being written as null; wrap the adapter with nullSafe when
   * the value may be missing.
   */
  public override fun toJson(writer: JsonWriter, value_: Signature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acknowledgement_only")
    booleanAdapter.toJson(writer, value_.acknowledgementOnly)
    writer.endObject()
  }
}
