/*
 * Converts ScheduleEventRequest to and from a JSON object with the keys event, send and time.
 * event and time are required, while send may be absent or null. fromJson collects values in any
 * key order, skips unknown keys and builds the object after endObject. toJson writes all three
 * keys.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScheduleEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "event", "send", "time"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * The value type is boxed Boolean so entries in send can be JSON null. The map itself may be
     * null too.
     */
    private val mapAdapter: JsonAdapter<Map<String, Boolean?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
        emptySet(), "send"
    )

    /**
     * This is the primitive long adapter. The local time is kept as Long? so an absent key can be
     * told apart from a value that was read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "time")

    override fun fromJson(reader: JsonReader): ScheduleEventRequest {
        reader.beginObject()
        var event: String? = null
        var send: Map<String, Boolean?>? = null
        var time: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    event = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("event", "event", reader)
                }
                1 -> {
                    // There is no null check here, so an explicit null and an absent key both
                    // leave send as null.
                    send = mapAdapter.fromJson(reader)
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // time is still null only if the key never appeared, because a null value already threw
        // inside the loop.
        return ScheduleEventRequest(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            send = send,
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("send")
        mapAdapter.toJson(writer, value_.send)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ScheduleEventRequest").append(')')
    }
}
