/*
 * Reads and writes NutrientForPost as a JSON object with keys id, value and unit through Moshi.
 * fromJson scans the object once, sends each recognised key to its delegate adapter and keeps the
 * results in local nullables. It builds the model only after endObject, so key order in the input
 * does not matter. toJson emits the three keys in a fixed order.
 */
package com.calnovex.patient.models.food

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NutrientForPostJsonAdapter(moshi: Moshi) : JsonAdapter<NutrientForPost>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "unit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): NutrientForPost {
        var id: Int? = null
        var value: Float? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // value has no null or presence check, so when the key is absent the model gets a
                // null value.
                1 -> value = floatAdapter.fromJson(reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw unexpectedNull("unit", "unit",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id and unit fail here only when the key never appeared; an explicit JSON null for either
        // has already thrown inside the loop.
        return NutrientForPost(
                id = id ?: throw missingProperty("id", "id", reader),
                value = value,
                unit = unit ?: throw missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NutrientForPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("value")
        floatAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "NutrientForPost" + ")"
}
