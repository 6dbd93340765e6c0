/*
 * Converts BloodPressureValue to and from a JSON object with the keys "systolic" and "diastolic".
 * Both fields are required. A key that is missing or set to null raises an error instead of
 * producing a default. Keys that are not listed are skipped, and the same Int adapter reads and
 * writes both numbers.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BloodPressureValue].
 */
class BloodPressureValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BloodPressureValue>() {
  /**
   * The position of each name here is the index that selectName returns, so 0 means systolic and 1
   * means diastolic in fromJson; reordering this list breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systolic",
      "diastolic")

  /**
   * One adapter for the non-null Int type serves both fields; a JSON null comes back as null and
   * is turned into an error in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "systolic")

  override fun toString(): String {
    val sb = StringBuilder(40)
    sb.append("GeneratedJsonAdapter(").append("BloodPressureValue").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): BloodPressureValue {
    var systolic: Int? = null
    var diastolic: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so unknown keys fall through to the skip
      // branch and do not stop parsing.
      when (reader.selectName(options)) {
        0 -> {
          systolic = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systolic", "systolic",
              reader)
        }
        1 -> {
          diastolic = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diastolic",
              "diastolic", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, so missingProperty throws; for example,
    // {"systolic":120} fails on diastolic.
    return BloodPressureValue(
        systolic = systolic ?: throw Util.missingProperty("systolic", "systolic", reader),
        diastolic = diastolic ?: throw Util.missingProperty("diastolic", "diastolic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BloodPressureValue?) {
    // This adapter never writes JSON null itself; callers that need nullable output must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systolic")
    intAdapter.toJson(writer, value_.systolic)
    writer.name("diastolic")
    intAdapter.toJson(writer, value_.diastolic)
    writer.endObject()
  }
}
