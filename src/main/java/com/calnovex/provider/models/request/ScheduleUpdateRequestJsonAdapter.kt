/*
 * Reads and writes ScheduleUpdateRequest as a JSON object with one required key, time. Other keys
 * are skipped when reading.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleUpdateRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "time"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    override fun fromJson(reader: JsonReader): ScheduleUpdateRequest {
        reader.beginObject()
        var time: Long? = null
        while (reader.hasNext()) {
            // selectName returns 0 for time and -1 for any other key. For -1, the name and value
            // are skipped so the reader stays positioned at the next key.
            when (reader.selectName(options)) {
                0 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without time, such as {}, reaches this point with time still null and raises
        // missingProperty.
        return ScheduleUpdateRequest(
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    /**
     * 43 equals 21 characters of prefix, 21 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ScheduleUpdateRequest").append(')')
    }
}
