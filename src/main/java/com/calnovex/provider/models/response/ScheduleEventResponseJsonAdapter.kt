/*
 * Converts ScheduleEventResponse to and from a JSON object with one optional member, "schedule",
 * holding an array of schedules that a List adapter obtained from Moshi parses. fromJson neither
 * rejects a null value nor requires the member, and it skips unknown names. toJson writes the
 * single member back.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.provider.models.Schedule

class ScheduleEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schedule")

    /**
     * The JSON name is "schedule", while the property is scheduleList.
     */
    private val scheduleListAdapter: JsonAdapter<List<Schedule>> = moshi.adapter(
            Types.newParameterizedType(
                    MutableList::class.java,
                    Schedule::class.java), emptySet(), "scheduleList")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ScheduleEventResponse" + ")"

    override fun fromJson(reader: JsonReader): ScheduleEventResponse {
        var scheduleList: List<Schedule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so both {} and {"schedule":null} give scheduleList = null,
                // while [] gives an empty list.
                0 -> scheduleList = scheduleListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScheduleEventResponse(
                scheduleList = scheduleList
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleEventResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule")
        // A null list is passed to the list adapter rather than handled here.
        scheduleListAdapter.toJson(writer, value.scheduleList)
        writer.endObject()
    }
}
