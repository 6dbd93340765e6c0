/*
 * Converts ProfileData to and from a JSON object keyed "symptom", "other_symptom" and "id".
 * fromJson gathers each value through its delegate adapter, then requires that symptom and id were
 * both present and non-null, while other_symptom may be absent or null. writeProfileData writes
 * the three keys in that fixed order.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "symptom",
        "other_symptom",
        "id"
    )
    private val symptomAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "symptom"
    )
    private val otherSymptomsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "otherSymptoms"
    )
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun toJson(writer: JsonWriter, value: ProfileData?) {
        writeProfileData(writer, value)
    }

    override fun fromJson(reader: JsonReader): ProfileData {
        // If a key repeats in the input, each later occurrence overwrites the value held here.
        var symptom: List<String>? = null
        var otherSymptoms: List<String>? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is a different error from the missingProperty raised later when the key never
                // appears.
                0 -> symptom = symptomAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "symptom", "symptom",
                    reader
                )
                1 -> otherSymptoms = otherSymptomsAdapter.fromJson(reader)
                2 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, the input {"symptom":["cough"],"id":"7"} yields otherSymptoms null, while
        // input with no "id" key throws missingProperty naming id.
        return ProfileData(
            symptom = symptom
                ?: throw Util.missingProperty("symptom", "symptom", reader),
            otherSymptoms = otherSymptoms,
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Rejects a null value with NullPointerException instead of writing null.
     */
    fun writeProfileData(writer: JsonWriter, value: ProfileData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("symptom")
        symptomAdapter.toJson(writer, value.symptom)
        writer.name("other_symptom")
        otherSymptomsAdapter.toJson(writer, value.otherSymptoms)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the output length: 21 prefix characters, 11 for ProfileData and the
        // closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("ProfileData")
            append(')')
        }
    }
}
