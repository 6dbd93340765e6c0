/*
 * Maps BaseOnboardingResponse to and from JSON. Because there are no properties, fromJson consumes
 * and discards an entire object and returns a fresh instance, and toJson writes an empty object.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BaseOnboardingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseOnboardingResponse>() {
    /**
     * This list is empty, so selectName never matches and every name falls to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BaseOnboardingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseOnboardingResponse {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Returns a new instance each time; nothing from the input content is kept.
        return BaseOnboardingResponse()
    }

    override fun toJson(writer: JsonWriter, value: BaseOnboardingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes an empty object, so any fields a subclass adds are not written by this adapter.
        writer.endObject()
    }
}
