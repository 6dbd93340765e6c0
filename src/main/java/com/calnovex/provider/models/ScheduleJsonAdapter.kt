/*
 * Converts a Schedule to and from a JSON object of nine keys, of which only id is required.
 * fromJson reads each recognised key through a String, boxed Long or List<String> adapter taken
 * from the Moshi instance, keeps the values in locals and builds the Schedule after endObject.
 * Every field except id may be absent or null and then stays null. toJson writes all nine keys in
 * the order of options.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {

    /**
     * selectName returns an index into this list, so the key "time" yields 7 and lands in the time
     * branch; inserting a key shifts every later branch number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("auth", "created", "event", "id", "message", "profile", "provider", "time", "reminder")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "auth")
    /**
     * javaObjectType asks for the boxed Long, so that created, time and reminder can be read as
     * null instead of needing a primitive long; this one adapter serves all three.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "created")
    /**
     * A second String adapter used only for id, the single field whose null result is rejected.
     */
    private val idStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")

    override fun fromJson(reader: JsonReader): Schedule {
        var auth: String? = null
        var created: Long? = null
        var event: String? = null
        var id: String? = null
        var message: List<String>? = null
        var profile: String? = null
        var provider: String? = null
        var time: Long? = null
        var reminder: Long? = null

        reader.beginObject()
        // Duplicate keys overwrite earlier values, so the last one read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    auth = stringAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                1 -> {
                    created = longAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                2 -> {
                    event = stringAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                3 -> {
                    id = idStringAdapter.fromJson(reader)
                    // An explicit "id": null fails here immediately, while a missing id is caught
                    // only after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    message = listAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                5 -> {
                    profile = stringAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                6 -> {
                    provider = stringAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                7 -> {
                    time = longAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                8 -> {
                    reminder = longAdapter.fromJson(reader)
                    // This field is nullable, so no null check needed.
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so the next hasNext check
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only id is enforced. For example, {"id":"x","time":5} gives a Schedule with time 5 and
        // every other optional field null.
        return Schedule(
            auth = auth,
            created = created,
            event = event,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message,
            profile = profile,
            provider = provider,
            time = time,
            reminder = reminder
        )
    }

    override fun toJson(writer: JsonWriter, value: Schedule?) {
        // A null Schedule is refused; nullable fields, in contrast, are passed to their adapters
        // as null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value.auth)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("id")
        idStringAdapter.toJson(writer, value.id)
        writer.name("message")
        listAdapter.toJson(writer, value.message)
        writer.name("profile")
        stringAdapter.toJson(writer, value.profile)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("reminder")
        longAdapter.toJson(writer, value.reminder)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Schedule)"
    }
}
