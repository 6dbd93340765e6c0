/*
 * Converts HeartRateVital to and from JSON with Moshi by hand. The constructor asks Moshi once for
 * one adapter per field type, and both directions reuse them. fromJson matches each key against a
 * fixed name table, collects values into locals and builds the object only after the JSON object
 * closes, while toJson delegates to writeVital, which emits every key in a fixed order. Only
 * "value" must be present and non-null; every other field may be absent and then stays null.
 */
package com.calnovex.patient.models.vitals

import models.ProtocolStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HeartRateVitalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartRateVital>() {

    /**
     * The order matters because selectName returns the index of the matched name and fromJson's
     * branches 0 to 9 depend on it; "question_type" gives 5 and fills questionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time",
        "protocol", "question", "question_type", "option", "measurement_location",
        "regular", "value")

    /**
     * Shared by all five string fields: id, type, question, question_type and
     * measurement_location.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The boxed type is requested so a null time can be read and written.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "time")

    private val protocolAdapter: JsonAdapter<List<ProtocolStep>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProtocolStep::class.java),
            emptySet(), "protocol")

    private val optionAdapter: JsonAdapter<List<String>?>  =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "option")

    private val booleanAdapter: JsonAdapter<Boolean?>  = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isRegular")

    /**
     * Requested for the primitive int, matching the non-null value property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "value")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("HeartRateVital")
        append(')')
    }

    override fun toJson(writer: JsonWriter, value: HeartRateVital?) {
        writeVital(writer, value);
    }

    override fun fromJson(reader: JsonReader): HeartRateVital {
        var id: String? = null
        var type: String? = null
        var time: Long? = null
        var protocol: List<ProtocolStep>? = null
        var question: String? = null
        var question_type: String? = null
        var option: List<String>? = null
        var measurement_location: String? = null
        var isRegular: Boolean? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> time = longAdapter.fromJson(reader)
                3 -> protocol = protocolAdapter.fromJson(reader)
                4 -> question = stringAdapter.fromJson(reader)
                5 -> question_type = stringAdapter.fromJson(reader)
                6 -> option = optionAdapter.fromJson(reader)
                7 -> measurement_location = stringAdapter.fromJson(reader)
                8 -> isRegular = booleanAdapter.fromJson(reader)
                // The one required field: a null here stops parsing instead of being stored.
                9 -> {
                    value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; if "value" never appeared, missingProperty turns its
        // absence into an exception. A key repeated in the input keeps its last value.
        return HeartRateVital(
            id, type, time, protocol, question, question_type, option, measurement_location, isRegular,
            value_ ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * Public writer behind toJson; a null object is refused with a hint to wrap the adapter in
     * nullSafe. Null fields are still handed to their adapters, so their names are written with
     * JSON null or dropped as the writer is configured.
     */
    fun writeVital(writer: JsonWriter, value_: HeartRateVital?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("protocol")
        protocolAdapter.toJson(writer, value_.protocol)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("question_type")
        stringAdapter.toJson(writer, value_.questionType)
        writer.name("option")
        optionAdapter.toJson(writer, value_.option)
        writer.name("measurement_location")
        stringAdapter.toJson(writer, value_.measurementLocation)
        writer.name("regular")
        booleanAdapter.toJson(writer, value_.isRegular)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
