/*
 * Converts ConfirmDoctorResponse to and from a JSON object whose "doctor" value is handled by a
 * Moshi adapter for Doctor. The property is non-null, so fromJson rejects both an explicit null
 * and a missing key, and skips any other keys.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.calnovex.core.models.Doctor

import com.squareup.moshi.internal.Util

class ConfirmDoctorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfirmDoctorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("doctor")

  private val doctorAdapter: JsonAdapter<Doctor> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ConfirmDoctorResponse" + ")"

  override fun fromJson(reader: JsonReader): ConfirmDoctorResponse {
    // Nullable only while reading; it must hold a Doctor by the time the object ends.
    var doctor: Doctor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "doctor" fails here through Util.unexpectedNull and is never
        // stored.
        0 -> doctor = doctorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doctor",
            "doctor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, Util.missingProperty raises an error, so no response is built
    // without a doctor.
    return ConfirmDoctorResponse(
        doctor = doctor ?: throw Util.missingProperty("doctor", "doctor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmDoctorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.endObject()
  }
}
