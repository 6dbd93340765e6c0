/*
 * Converts ContentTitle to and from a JSON object whose only key is "title", passing the value
 * through the String adapter that Moshi supplies once, at construction. When reading, unknown keys
 * are ignored, and if the title key is missing, title is left null when ContentTitle is built.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentTitleJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTitle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toJson(writer: JsonWriter, value_: ContentTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(
            writer,
            value_.title
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentTitle {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for any key not in options, and that key's name and
                    // whole value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentTitle(
            title= title,
        )
    }

    /**
     * Capacity 34 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(", 12
     * for "ContentTitle" and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContentTitle")
        append(')')
    }
}
