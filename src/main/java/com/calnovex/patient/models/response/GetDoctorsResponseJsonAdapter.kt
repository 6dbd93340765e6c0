/*
 * Reads and writes GetDoctorsResponse, mapping doctors to the JSON key "provider". The list is
 * required, so reading throws when the key holds null or is absent, and unknown keys are skipped.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.core.models.Doctor
import com.squareup.moshi.internal.Util

class GetDoctorsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDoctorsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider")

  private val listOfDoctorAdapter: JsonAdapter<List<Doctor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Doctor::class.java), emptySet(),
      "doctors")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetDoctorsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetDoctorsResponse {
    var doctors: List<Doctor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "provider": null fails here with an unexpected-null error that names both
        // doctors and provider.
        0 -> doctors = listOfDoctorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("doctors", "provider", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "provider" key arrived, the local stays null and the elvis throws a missing-property
    // error, so {} never yields an object.
    return GetDoctorsResponse(
        doctors = doctors ?: throw Util.missingProperty("doctors", "provider", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetDoctorsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    listOfDoctorAdapter.toJson(writer, value_.doctors)
    writer.endObject()
  }
}
