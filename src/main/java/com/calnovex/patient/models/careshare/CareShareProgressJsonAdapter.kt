/*
 * Moshi adapter for CareShareProgress in which all six fields are required and non-null. fromJson
 * reads keys in any order into nullable locals. It fails through unexpectedNull on an explicit
 * JSON null and through missingProperty, after the loop, on an absent key. toJson delegates to
 * writeProgress, which writes ref_id, ref_type, id, total, logged and frequency in that order.
 * Adapters are resolved once and shared between fields of the same type.
 */
package com.calnovex.patient.models.careshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import model.Frequency
import model.RefType

class CareShareProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CareShareProgress>() {

    /**
     * The JSON names differ from the property names for ref_id and ref_type, and the index of each
     * name here is the value matched in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ref_id",
        "ref_type",
        "id",
        "total",
        "logged",
        "frequency"
    )

    /**
     * This adapter is shared by refId and id, so changing it changes how both are read and
     * written.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "refId")

    private val refTypeAdapter: JsonAdapter<RefType> =
        moshi.adapter<RefType>(RefType::class.java, emptySet(), "refType")

    /**
     * Used for both total and logged; the two counts are read independently, with no range check
     * between them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "total")

    private val frequencyAdapter: JsonAdapter<Frequency> =
        moshi.adapter<Frequency>(Frequency::class.java, emptySet(), "frequency")

    override fun toJson(writer: JsonWriter, value: CareShareProgress?) {
        writeProgress(writer, value)
    }

    override fun fromJson(reader: JsonReader): CareShareProgress {
        var refId: String? = null
        var refType: RefType? = null
        var id: String? = null
        var total: Int? = null
        var logged: Int? = null
        var frequency: Frequency? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> refId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("refId", "ref_id", reader)

                1 -> refType = refTypeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("refType", "ref_type", reader)

                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                3 -> total = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("total", "total", reader)

                4 -> logged = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("logged", "logged", reader)

                5 -> frequency = frequencyAdapter.fromJson(reader)
                    ?: throw unexpectedNull("frequency", "frequency", reader)

                -1 -> {
                    // Unknown name
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are checked in declaration order, so an object lacking both total and
        // frequency reports total as missing.
        return CareShareProgress(
            refId = refId ?: throw missingProperty("refId", "ref_id", reader),
            refType = refType ?: throw missingProperty("refType", "ref_type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            total = total ?: throw missingProperty("total", "total", reader),
            logged = logged ?: throw missingProperty("logged", "logged", reader),
            frequency = frequency ?: throw missingProperty("frequency", "frequency", reader)
        )
    }

    fun writeProgress(writer: JsonWriter, value: CareShareProgress?) {
        // A null value is refused with a NullPointerException instead of being written as JSON
        // null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("ref_id")
        stringAdapter.toJson(writer, value.refId)

        writer.name("ref_type")
        refTypeAdapter.toJson(writer, value.refType)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.name("logged")
        intAdapter.toJson(writer, value.logged)

        writer.name("frequency")
        frequencyAdapter.toJson(writer, value.frequency)

        writer.endObject()
    }

    /**
     * The capacity 39 matches the result length: 21 for the prefix, 17 for CareShareProgress and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("CareShareProgress")
            append(')')
        }
}
