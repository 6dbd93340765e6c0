/*
 * Converts CareShareChecklistEvent to and from a JSON object through Moshi. Reading walks the
 * object's keys once and holds each value in a nullable local. The event is built only after the
 * closing brace, so key order in the input does not matter. Writing goes through the public
 * writeEvent, which toJson delegates to and which emits all six keys in a fixed order. The field
 * adapters are resolved once from the Moshi instance passed in and shared by every call.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.models.checklist.ChecklistTask
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CareShareChecklistEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CareShareChecklistEvent>() {

    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the when branches in fromJson; adding a key means adding a branch with the matching
     * number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "time",
        "event_type",
        "requested",
        "item"
    )

    /**
     * One adapter serves the id, type and event_type fields; the trailing name only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "time"
    )

    private val tasksAdapter: JsonAdapter<List<ChecklistTask>> = moshi.adapter<List<ChecklistTask>>(
        Types.newParameterizedType(
            List::class.java,
            ChecklistTask::class.java
        ),
        emptySet(),
        "tasks"
    )

    override fun toJson(writer: JsonWriter, value: CareShareChecklistEvent?) {
        writeEvent(writer, value)
    }

    override fun fromJson(reader: JsonReader): CareShareChecklistEvent {
        var id: String? = null
        var type: String? = null
        var time: Long? = null
        var eventType: String? = null
        var requested: Long? = null
        var tasks: List<ChecklistTask>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value. Required fields reject an explicit JSON
            // null here, while an absent key is caught only after the loop.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> time = longAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
                3 -> eventType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventType", "event_type", reader)
                4 -> requested = longAdapter.fromJson(reader) ?: throw unexpectedNull("requested", "requested", reader)
                // Unlike the other fields, an explicit null and a missing item key both leave
                // tasks null.
                5 -> tasks = tasksAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any required field still null here was never seen in the object, so missingProperty
        // fails the whole read; arguments are checked in order, so an object with only id and type
        // fails on time.
        return CareShareChecklistEvent(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            time = time ?: throw missingProperty("time", "time", reader),
            eventType = eventType ?: throw missingProperty("eventType", "event_type", reader),
            requested = requested ?: throw missingProperty("requested", "requested", reader),
            tasks = tasks
        )
    }

    fun writeEvent(writer: JsonWriter, value: CareShareChecklistEvent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        // The inherited key, label, timestamp and value properties are written under the JSON
        // names id, type, time and event_type.
        stringAdapter.toJson(writer, value.key)

        writer.name("type")
        stringAdapter.toJson(writer, value.label)

        writer.name("time")
        longAdapter.toJson(writer, value.timestamp)

        writer.name("event_type")
        stringAdapter.toJson(writer, value.value)

        writer.name("requested")
        longAdapter.toJson(writer, value.requested)

        writer.name("item")
        tasksAdapter.toJson(writer, value.tasks)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("CareShareChecklistEvent")
            append(')')
        }
}
