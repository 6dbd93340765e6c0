/*
 * Converts Activity objects to and from JSON objects with Moshi. fromJson walks the object's
 * names, matches each against options, and collects id and title into nullable locals before it
 * builds the Activity. toJson writes both fields back in a fixed order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Activity>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the 0 and
     * 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Activity").append(')')
    }

    override fun fromJson(reader: JsonReader): Activity {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here at once; an id that never appears is caught later,
                // after the object ends.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When a name repeats, the last value wins because each match overwrites the local, e.g.
        // {"id":"a","id":"b"} yields id b.
        return Activity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title)
    }

    override fun toJson(writer: JsonWriter, value: Activity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
