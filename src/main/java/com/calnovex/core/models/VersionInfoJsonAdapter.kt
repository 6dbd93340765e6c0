/*
 * Maps VersionInfo to a JSON object with keys major, minor, build, title, description and
 * update_priority, the last holding the priority property. Reading accepts keys in any order,
 * skips unknown ones and requires only major; every other field may be absent or null. Writing
 * emits all six keys in the order listed.
 */
package com.calnovex.core.models

import android.annotation.SuppressLint
import update.UpdatePriority
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@SuppressLint("DefaultLocale")
class VersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson rely on
     * that position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "major", "minor", "build", "title", "description",
            "update_priority"
        )

    /**
     * Int::class.java is the primitive int type, so major is read by a different adapter than
     * minor and build.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "major")
    /**
     * Requesting java.lang.Integer gives an adapter that accepts JSON null, which minor and build
     * need because they are nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(java.lang.Integer::class.java, emptySet(), "minor")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val priorityAdapter: JsonAdapter<UpdatePriority?> =
        moshi.adapter(UpdatePriority::class.java, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): VersionInfo {
        reader.beginObject()

        var major: Int? = null
        var minor: Int? = null
        var build: Int? = null
        var title: String? = null
        var description: String? = null
        var priority: UpdatePriority? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "major",
                        "major",
                        reader
                    )
                }
                1 -> {
                    minor = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    build = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                }
                5 -> {
                    priority = priorityAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // A missing major fails only after the object has been fully read; a major that is present
        // but null is rejected earlier, inside the loop.
        if (major == null) {
            throw Util.missingProperty("major", "major", reader)
        }

        // Example: {"major":2,"minor":null} yields major 2 with null minor and build, which
        // compareTo treats as 2.0.0.
        return VersionInfo(
            major = major,
            minor = minor,
            build = build,
            title = title,
            description = description,
            priority = priority,
        )
    }

    override fun toJson(writer: JsonWriter, value: VersionInfo?) {
        // Null is refused; wrap this adapter with nullSafe to write JSON null.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value.major)
        writer.name("minor")
        nullableIntAdapter.toJson(writer, value.minor)
        writer.name("build")
        nullableIntAdapter.toJson(writer, value.build)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        // This key must match the @Json name on priority so that written JSON reads back into the
        // same property.
        writer.name("update_priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    override fun toString(): String {
        return String.format("GeneratedJsonAdapter(%s)", "VersionInfo")
    }
}
