/*
 * Reads and writes RangeValidation as a JSON object with the keys type and before, both required
 * and non-null; any other key is skipped.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RangeValidationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeValidation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "before")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RangeValidation").append(')')
    }

    /**
     * An explicit null for either key fails at once with unexpectedNull, and an absent key fails
     * after endObject with missingProperty. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RangeValidation {
        var type: String? = null
        var before: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader )
                    }
                }
                1 -> {
                    before = stringAdapter.fromJson(reader)
                    if (before == null) {
                        throw Util.unexpectedNull("before", "before", reader)
                    }
                }
            }
        }
        reader.endObject()

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (before == null) {
            throw Util.missingProperty("before", "before", reader)
        }

        // Both locals are smart-cast to String here, since the two checks above throw on null.
        return RangeValidation(
            type = type,
            before = before
        )
    }

    /**
     * Writes both keys, type first.
     */
    override fun toJson(writer: JsonWriter, value_: RangeValidation?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.value)
        writer.name("before")
        stringAdapter.toJson(writer, value_.before)
        writer.endObject()
    }
}
