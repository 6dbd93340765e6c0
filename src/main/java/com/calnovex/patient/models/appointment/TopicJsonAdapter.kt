/*
 * Converts Topic to and from a JSON object whose only known key is count. fromJson skips all other
 * keys and fails if count is null or absent. toJson writes only count. Because the constructed
 * type is always Topic itself, reading never yields a subclass of this open class.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Topic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Topic").append(')')
    }

    override fun fromJson(reader: JsonReader): Topic {
        reader.beginObject()
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails at once, while an absent key is caught after the
                    // object ends.
                    count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing count fails only after the whole object has been read.
        return Topic(count ?: throw Util.missingProperty("count", "count", reader))
    }

    /**
     * Only count is written, so properties that a subclass of Topic adds never appear in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
