/*
 * Converts PatientProfile objects to and from a JSON object with three required string keys: id,
 * title and type. One Moshi String adapter handles all three. fromJson reads the object in one
 * pass, keeps the last value for a repeated key and skips unknown keys. It checks that each key
 * was present only after endObject. toJson writes the three keys in a fixed order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class PatientProfileJsonAdapter(moshi: Moshi) : JsonAdapter<PatientProfile>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the 0, 1 and
     * 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id")

    /**
     * Capacity 36 is the exact result length: 21 characters for the prefix with its parenthesis,
     * 14 for PatientProfile and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PatientProfile")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PatientProfile {
        var id: String? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once. An absent key gets past the loop and
                // is caught by the checks after endObject, in the order id, title, type.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return PatientProfile(id = id, title = title, type = type)
    }

    override fun toJson(writer: JsonWriter, value_: PatientProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
