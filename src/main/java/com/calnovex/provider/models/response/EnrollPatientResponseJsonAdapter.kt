/*
 * Reads and writes EnrollPatientResponse as a JSON object whose one member, "patient", is an array
 * of patient objects. A List<EnrollPatientResponse.Patient> adapter requested from Moshi parses
 * and writes the array, and Moshi resolves the adapter for each element. This class only walks the
 * outer object, skips unknown members and requires the array to be present and non-null.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EnrollPatientResponseJsonAdapter(moshi: Moshi): JsonAdapter<EnrollPatientResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("patient")

    /**
     * Built from a parameterized List type, so decoding each element is left to whatever adapter
     * Moshi has for Patient.
     */
    private val patientAdapter: JsonAdapter<List<EnrollPatientResponse.Patient>> = 
            moshi.adapter(Types.newParameterizedType(
            List::class.java,
            EnrollPatientResponse.Patient::class.java), emptySet(), "patient")

    override fun toString(): String = "GeneratedJsonAdapter(" + "EnrollPatientResponse" + ")"

    override fun fromJson(reader: JsonReader): EnrollPatientResponse {
        var patient: List<EnrollPatientResponse.Patient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null "patient" value fails here, before the rest of the object
                    // is read.
                    patient = patientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patient",
                            "patient", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking "patient", such as {}, fails here, while an empty array [] passes and
        // gives an empty list.
        return EnrollPatientResponse(patient ?: throw Util.missingProperty("patient", "patient",
                reader))
    }

    override fun toJson(writer: JsonWriter, value: EnrollPatientResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("patient")
        patientAdapter.toJson(writer, value.patient)
        writer.endObject()
    }
}
