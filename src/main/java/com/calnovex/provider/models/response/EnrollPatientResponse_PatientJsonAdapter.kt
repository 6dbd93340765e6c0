/*
 * Converts EnrollPatientResponse.Patient to and from a JSON object with the optional string
 * members "id", "email" and "name". One String adapter from Moshi serves all three fields.
 * fromJson fills whichever of the three members appear, leaves absent ones null and skips anything
 * else. toJson hands all three values to the String adapter in a fixed order: id, email, name.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnrollPatientResponse_PatientJsonAdapter(moshi: Moshi) :
        JsonAdapter<EnrollPatientResponse.Patient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "name")

    /**
     * Shared by all three fields, since each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "EnrollPatientResponse.Patient" +
            ")"

    override fun fromJson(reader: JsonReader): EnrollPatientResponse.Patient {
        var id: String? = null
        var email: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so {"id":null} and {} both yield id = null, and a repeated
                // "id" keeps the later value.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnrollPatientResponse.Patient(
                id = id,
                email = email,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: EnrollPatientResponse.Patient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed straight to the String adapter rather than skipped here.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
