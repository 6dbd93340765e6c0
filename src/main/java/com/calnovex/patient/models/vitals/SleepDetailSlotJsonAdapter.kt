/*
 * Reads and writes SleepDetailSlot as a JSON object with "start" and "end" integer keys, using one
 * primitive Int adapter for both. Both keys are mandatory. An explicit null fails at once with an
 * unexpected-null error that names the key. A key that is still absent after the whole object has
 * been read fails with a missing-property error.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [SleepDetailSlot]; both fields are required and non-null.
 */
class SleepDetailSlotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepDetailSlot>() {

    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")
    /**
     * This adapter is requested for the primitive int type and reused for both keys. The
     * field-name argument only labels error messages.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "start")

    override fun toJson(writer: JsonWriter, value: SleepDetailSlot?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("start")
            intAdapter.toJson(writer, value.start)
            name("end")
            intAdapter.toJson(writer, value.end)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SleepDetailSlot {
        var start: Int? = null
        var end: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = intAdapter.fromJson(reader)
                    if (start == null) throw com.squareup.moshi.internal.Util.unexpectedNull("start", "start", reader)
                }
                1 -> {
                    end = intAdapter.fromJson(reader)
                    if (end == null) throw com.squareup.moshi.internal.Util.unexpectedNull("end", "end", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after endObject, so the keys may arrive in either order. For
        // {"end":5} this throws a missing-property error for start.
        reader.endObject()
        if (start == null) throw com.squareup.moshi.internal.Util.missingProperty("start", "start", reader)
        if (end == null) throw com.squareup.moshi.internal.Util.missingProperty("end", "end", reader)
        return SleepDetailSlot(start, end)
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("SleepDetailSlot").append(')')
        }
    }
}
