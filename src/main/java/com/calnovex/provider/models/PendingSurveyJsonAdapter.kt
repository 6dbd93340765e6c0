/*
 * Converts PendingSurvey to and from JSON as an object with a single required "time" key. A null
 * time fails while reading, and a missing time fails after the object ends with missingProperty.
 * Other keys are skipped. toJson always writes "time" because the property cannot be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PendingSurveyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PendingSurvey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time")

    /**
     * Long::class.java requests the primitive long type, as opposed to the javaObjectType used for
     * nullable Longs elsewhere.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "time")

    override fun fromJson(reader: JsonReader): PendingSurvey? {
        var time: Long? = null
        reader.beginObject()
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> time = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("time", "time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} reaches this line with time still null and throws missingProperty,
        // naming "time".
        return PendingSurvey(time ?: throw missingProperty("time", "time", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PendingSurvey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PendingSurvey)"
}
