package com.calnovex.provider.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

class ContentTitleJsonAdapter(moshi: Moshi) : JsonAdapter<ContentTitle>() {
    /**
     * Option index 0 is "title"; the when branch below relies on this order.
     */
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
        writer.f()
        writer.J("title")
        titleAdapter.toJson(
            writer,
            value_.title
        )
        writer.z()
    }

    override fun fromJson(reader: JsonReader): ContentTitle {
        reader.b()
        var title: String? = null
        while (reader.z()) {
            // A missing or null title yields a ContentTitle with a null title. Keys not listed in
            // options come back as -1.
            when (reader.z0(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
            }
        }
        reader.g()
        return ContentTitle(
            title= title,
        )
    }

    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for ContentTitle and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContentTitle")
        append(')')
    }
}
