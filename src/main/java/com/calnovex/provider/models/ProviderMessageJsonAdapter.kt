/*
 * Converts ProviderMessage to and from JSON with Moshi. It reads keys by index through a fixed
 * option table and hands each value to a shared adapter for its type. fromJson collects fields
 * into local variables as keys arrive in any order, then builds the message once the object is
 * closed; only id is required. Writing goes through writeMessage, which emits all sixteen keys in
 * a fixed order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.json.adapters.OneOrMany

class ProviderMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderMessage>() {

    /**
     * Positions in this table are the indices selectName returns, so the branches in fromJson
     * depend on this exact order; -1 means the name is not listed.
     */
    private val options = JsonReader.Options.of("id", "ref_id", "ref_type", "ref_event",
        "text", "title", "event_name", "sent", "event_time", "time", "batch", "accepted",
        "opened", "attachment", "recipient", "delay")

    /**
     * Non-null String adapter; a JSON null for id is rejected in fromJson.
     */
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * One adapter serves ref_id, ref_type and ref_event, since all three share the
     * OneOrMany<String> type.
     */
    private val referenceIdsAdapter = moshi.adapter<OneOrMany<String>?>(
        Types.newParameterizedType(OneOrMany::class.java, String::class.java),
        emptySet(),
        "referenceId"
    )

    /**
     * Shared by text, title, event_name and recipient.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")
    /**
     * The boxed Long type is requested so a JSON null reads as null instead of failing; all six
     * numeric fields share this adapter.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "sent")
    /**
     * Nested batch entries are parsed through whatever adapter the Moshi instance holds for
     * ProviderMessage.
     */
    private val batchAdapter = moshi.adapter<List<ProviderMessage?>>(
        Types.newParameterizedType(List::class.java, ProviderMessage::class.java),
        emptySet(),
        "batch"
    )
    private val attachmentsAdapter = moshi.adapter<List<MessageAttachment>>(
        Types.newParameterizedType(List::class.java, MessageAttachment::class.java),
        emptySet(),
        "attachment"
    )

    override fun toJson(writer: JsonWriter, value: ProviderMessage?) = writeMessage(writer, value)

    override fun fromJson(reader: JsonReader): ProviderMessage {
        return reader.run {
            // Fields start null, so keys absent from the JSON stay null in the result.
            beginObject()
            var id: String? = null
            var referenceIds: OneOrMany<String>? = null
            var referenceTypes: OneOrMany<String>? = null
            var referenceEvents: OneOrMany<String>? = null
            var text: String? = null
            var title: String? = null
            var eventName: String? = null
            var sent: Long? = null
            var eventTime: Long? = null
            var time: Long? = null
            var batch: List<ProviderMessage?>? = null
            var accepted: Long? = null
            var opened: Long? = null
            var attachments: List<MessageAttachment>? = null
            var recipient: String? = null
            var delay: Long? = null

            // If a key appears twice, the later value overwrites the earlier one.
            while (hasNext()) {
                when (selectName(options)) {
                    // Throws when id is present but null; an absent id is caught later.
                    0 -> id = idAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)

                    1 -> referenceIds = referenceIdsAdapter.fromJson(this)

                    2 -> referenceTypes = referenceIdsAdapter.fromJson(this)

                    3 -> referenceEvents = referenceIdsAdapter.fromJson(this)

                    4 -> text = stringAdapter.fromJson(this)

                    5 -> title = stringAdapter.fromJson(this)

                    6 -> eventName = stringAdapter.fromJson(this)

                    7 -> sent = longAdapter.fromJson(this)

                    8 -> eventTime = longAdapter.fromJson(this)

                    9 -> time = longAdapter.fromJson(this)

                    10 -> batch = batchAdapter.fromJson(this)

                    11 -> accepted = longAdapter.fromJson(this)

                    12 -> opened = longAdapter.fromJson(this)

                    13 -> attachments = attachmentsAdapter.fromJson(this)

                    14 -> recipient = stringAdapter.fromJson(this)

                    15 -> delay = longAdapter.fromJson(this)

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            // The object is closed before construction, so a missing id is reported only after all
            // keys are consumed.
            endObject()
            return ProviderMessage(
                id = id ?: throw Util.missingProperty("id", "id", this),
                referenceId = referenceIds,
                referenceType = referenceTypes,
                referenceEvent = referenceEvents,
                text = text,
                title = title,
                eventName = eventName,
                sent = sent,
                eventTime = eventTime,
                time = time,
                batch = batch,
                accepted = accepted,
                opened = opened,
                attachment = attachments,
                recipient = recipient,
                delay = delay
            )
        }
    }

    fun writeMessage(writer: JsonWriter, value: ProviderMessage?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All keys are written even when their values are null; whether a null value appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("ref_id"); referenceIdsAdapter.toJson(writer, value.referenceId)
        writer.name("ref_type"); referenceIdsAdapter.toJson(writer, value.referenceType)
        writer.name("ref_event"); referenceIdsAdapter.toJson(writer, value.referenceEvent)
        writer.name("text"); stringAdapter.toJson(writer, value.text)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("event_name"); stringAdapter.toJson(writer, value.eventName)
        writer.name("sent"); longAdapter.toJson(writer, value.sent)
        writer.name("event_time"); longAdapter.toJson(writer, value.eventTime)
        writer.name("time"); longAdapter.toJson(writer, value.time)
        writer.name("batch"); batchAdapter.toJson(writer, value.batch)
        writer.name("accepted"); longAdapter.toJson(writer, value.accepted)
        writer.name("opened"); longAdapter.toJson(writer, value.opened)
        writer.name("attachment"); attachmentsAdapter.toJson(writer, value.attachment)
        writer.name("recipient"); stringAdapter.toJson(writer, value.recipient)
        writer.name("delay"); longAdapter.toJson(writer, value.delay)
        writer.endObject()
    }

    /**
     * A capacity of 37 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "ProviderMessage" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProviderMessage").append(')')
    }
}
