/*
 * Maps InlineVideo to and from a JSON object whose single required key is video; other keys are
 * skipped on read.
 */
package com.calnovex.patient.models.learn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InlineVideoJsonAdapter(moshi: Moshi) : JsonAdapter<InlineVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "video")

    override fun fromJson(reader: JsonReader): InlineVideo {
        var video: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, and an absent video key fails after endObject
                // through missingProperty, so both paths reject input lacking a usable string.
                0 -> video = stringAdapter.fromJson(reader) ?: throw unexpectedNull("video", "video",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InlineVideo(
                video = video ?: throw missingProperty("video", "video", reader)
        )
    }

    /**
     * Writes exactly one key, so any extra keys seen on read are lost on a round trip, and a null
     * root throws as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: InlineVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        stringAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "InlineVideo" + ")"
}
