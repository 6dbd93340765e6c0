/*
 * Converts TopicItem to and from a JSON object with the keys count, title, name, dose and image.
 * fromJson reads the keys in any order into locals and skips unknown ones. It then requires count
 * and lets the other four fields stay null. toJson writes all five keys in a fixed order through
 * three shared delegate adapters.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "title", "name",
        "dose", "image")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    /**
     * title, name and image all share this adapter because they have the same String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * dose is read without a fixed type, so Moshi's standard object mapping decides its form; for
     * example, a JSON number becomes a Double.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "dose")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TopicItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TopicItem {
        reader.beginObject()
        var count: Int? = null
        var title: String? = null
        var name: String? = null
        var dose: Any? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null count fails here, but an absent count fails only after the
                    // object closes.
                    count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
                1 -> title = stringAdapter.fromJson(reader)

                2 -> name = stringAdapter.fromJson(reader)

                3 -> dose = objectAdapter.fromJson(reader)

                4 -> image = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The remaining fields pass through as read, so an absent or null value becomes null.
        return TopicItem(
            count ?: throw Util.missingProperty("count", "count", reader),
            title,
            name,
            dose,
            image
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopicItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("dose")
        objectAdapter.toJson(writer, value_.dose)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
