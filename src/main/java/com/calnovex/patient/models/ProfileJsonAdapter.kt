/*
 * Converts Profile to and from JSON, with id and title required and display_name mapped to the
 * optional displayName. fromJson reads each known key in one pass, skips others and enforces the
 * required fields after endObject. toJson writes id, title and display_name in that order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "display_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id")

    /**
     * This has the same String type as stringAdapter but is kept separate. Its result is assigned
     * without a null check, so display_name may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayName")

    /**
     * Capacity 29 is the result length: 21 for the prefix, 7 for Profile and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Profile")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Profile {
        var id: String? = null
        var title: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id or title fails immediately. An absent one gets past the
                // loop and is caught by the checks below, id before title.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> displayName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return Profile(id = id, title = title, displayName = displayName)
    }

    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("display_name")
        this.nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
