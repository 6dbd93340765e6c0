/*
 * Reads and writes MedicationResponse as an object with a single required data array, delegating
 * each element to Moshi's adapter for MedicationCompliance.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class MedicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MedicationResponse>() {

  /**
   * data is the only recognised key; any other key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val medicationDataAdapter: JsonAdapter<List<MedicationCompliance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MedicationCompliance::class.java), emptySet(), "medicationData")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("MedicationResponse").append(')') }

  override fun fromJson(reader: JsonReader): MedicationResponse {
    var medicationData: List<MedicationCompliance>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A data value of null throws unexpectedNull, naming both the property medicationData and
        // the JSON key data.
        0 -> medicationData = medicationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medicationData", "data", reader)
      }
    }
    reader.endObject()
    // An object without data, such as {}, throws missingProperty once the object is closed.
    return MedicationResponse(medicationData ?: throw Util.missingProperty("medicationData", "data", reader))
  }

  /**
   * A null value throws; callers that want null output wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MedicationResponse?) {
    if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    medicationDataAdapter.toJson(writer, value_.medicationData)
    writer.endObject()
  }
}
