/*
 * Moshi adapter for CareShareDashboardResponse whose fields are handled by nested adapters. The
 * progress list and the content object go through their own adapters resolved from the Moshi
 * instance. Events go through the adapter that instance supplies for ItemInfo. fromJson accepts
 * keys in any order and builds the response at the end. toJson delegates to
 * writeDashboardResponse, which writes text, progress, content and event in that order.
 */
package com.calnovex.patient.models.careshare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.model3.ItemInfo

class CareShareDashboardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CareShareDashboardResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "progress",
        "content",
        "event"
    )

    /**
     * This adapter is typed nullable because text is the one field allowed to be absent or null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "text")

    private val progressListAdapter: JsonAdapter<List<CareShareProgress>> =
        moshi.adapter<List<CareShareProgress>>(
            Types.newParameterizedType(List::class.java, CareShareProgress::class.java),
            emptySet(),
            "progress"
        )

    private val contentAdapter: JsonAdapter<CareShareContent> =
        moshi.adapter<CareShareContent>(CareShareContent::class.java, emptySet(), "content")

    /**
     * Every element is decoded as ItemInfo by whichever adapter the Moshi instance holds for that
     * type; this class does not pick event subclasses itself.
     */
    private val eventListAdapter: JsonAdapter<List<ItemInfo>> =
        moshi.adapter<List<ItemInfo>>(
            Types.newParameterizedType(List::class.java, ItemInfo::class.java),
            emptySet(),
            "event"
        )

    override fun toJson(writer: JsonWriter, value: CareShareDashboardResponse?) {
        writeDashboardResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): CareShareDashboardResponse {
        var text: String? = null
        var progress: List<CareShareProgress>? = null
        var content: CareShareContent? = null
        var event: List<ItemInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // text has no null check, so {"text": null} and a missing text key both produce
                // null.
                0 -> text = stringAdapter.fromJson(reader)
                1 -> progress =
                    progressListAdapter.fromJson(reader) ?: throw unexpectedNull("progress", "progress", reader)

                // An explicit null here fails at once through unexpectedNull, before the rest of
                // the object is read.
                2 -> content =
                    contentAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)

                3 -> event =
                    eventListAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required lists must be present but may be empty: "progress": [] passes, while a missing
        // progress key fails with missingProperty.
        return CareShareDashboardResponse(
            text = text,
            progress = progress ?: throw missingProperty("progress", "progress", reader),
            content = content ?: throw missingProperty("content", "content", reader),
            event = event ?: throw missingProperty("event", "event", reader)
        )
    }

    fun writeDashboardResponse(writer: JsonWriter, value: CareShareDashboardResponse?) {
        // The method throws rather than writing null, so callers that need null output must use
        // the nullSafe wrapper the message names.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("text")
        stringAdapter.toJson(writer, value.text)

        writer.name("progress")
        progressListAdapter.toJson(writer, value.progress)

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.name("event")
        eventListAdapter.toJson(writer, value.event)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("CareShareDashboardResponse")
            append(')')
        }
}
