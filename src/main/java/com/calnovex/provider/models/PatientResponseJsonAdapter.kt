/*
 * Converts PatientResponse to and from JSON with three keys. The patient and profile lists are
 * required: a JSON null fails while reading with unexpectedNull, and an absent key fails after the
 * object closes with missingProperty. next is optional and stays null when the key is missing.
 * toJson writes all three keys in options order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PatientResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PatientResponse>() {
    /**
     * Indices 0, 1 and 2 correspond to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("patient",
            "profile",
            "next")

    private val listOfPatientAdapter: JsonAdapter<List<Patient>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Patient::class.java),
            emptySet(), "patient")

    private val listOfProfileSummaryAdapter: JsonAdapter<List<ProfileSummary>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProfileSummary::class.java),
                    emptySet(), "profile")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "next")

    override fun fromJson(reader: JsonReader): PatientResponse? {
        var patient: List<Patient>? = null
        var profile: List<ProfileSummary>? = null
        var next: String? = null
        reader.beginObject()
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list is refused at once instead of being stored, because
                // PatientResponse.patient is non-nullable.
                0 -> {
                    patient = listOfPatientAdapter.fromJson(reader)
                            ?: throw unexpectedNull("patient", "patient", reader)
                }
                1 -> {
                    profile = listOfProfileSummaryAdapter.fromJson(reader)
                            ?: throw unexpectedNull("profile", "profile",
                            reader)
                }
                2 -> next = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The elvis checks run only after endObject, so missingProperty is raised only for keys
        // that never appeared. For example, {"patient":[]} fails here on profile.
        return PatientResponse(patient
                ?: throw missingProperty("patient", "patient", reader),
                profile
                        ?: throw missingProperty("profile", "profile", reader),
                next)
    }

    /**
     * The non-null fields go through the list adapters unchanged, and next is written even when it
     * is null.
     */
    override fun toJson(writer: JsonWriter, value_: PatientResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("patient")
        listOfPatientAdapter.toJson(writer, value_.patient)
        writer.name("profile")
        listOfProfileSummaryAdapter.toJson(writer, value_.profile)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PatientResponse)"
}
