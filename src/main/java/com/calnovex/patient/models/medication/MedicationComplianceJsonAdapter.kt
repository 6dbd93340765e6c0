/*
 * Reads and writes MedicationCompliance JSON, delegating the medication object to Moshi's
 * Medication adapter and the compliance array to whatever adapter Moshi supplies for a List of
 * Compliance.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import compliance.Compliance

class MedicationComplianceJsonAdapter(moshi: Moshi) : JsonAdapter<MedicationCompliance>() {

  /**
   * Index 0 is medication and 1 is compliance, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("medication", "compliance")

  private val medicationAdapter: JsonAdapter<Medication> =
      moshi.adapter(Medication::class.java, emptySet(), "medication")

  private val complianceAdapter: JsonAdapter<List<Compliance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Compliance::class.java), emptySet(), "compliance")

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("MedicationCompliance").append(')') }

  override fun fromJson(reader: JsonReader): MedicationCompliance {
    var medication: Medication? = null
    var compliance: List<Compliance>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null medication fails here; a missing key fails at construction with
        // missingProperty.
        0 -> medication = medicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medication",
            "medication", reader)
        // compliance may be null or absent, and in both cases it stays null.
        1 -> compliance = complianceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MedicationCompliance(medication
        ?: throw Util.missingProperty("medication", "medication", reader), compliance)
  }

  /**
   * Writes both properties in a fixed order; a null value must be wrapped with nullSafe by the
   * caller.
   */
  override fun toJson(writer: JsonWriter, value_: MedicationCompliance?) {
    if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("medication")
    medicationAdapter.toJson(writer, value_.medication)
    writer.name("compliance")
    complianceAdapter.toJson(writer, value_.compliance)
    writer.endObject()
  }
}
