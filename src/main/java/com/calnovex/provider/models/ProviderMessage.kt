/*
 * Models a provider message that Moshi reads from JSON and Android passes between components as a
 * Parcelable. The parcel layout writes each nullable number, list and batch element as an int flag
 * followed by the value when present. createFromParcel reads the fields back in exactly the same
 * order, so a field that is added, removed or moved must change both methods together. Nested
 * batch messages go through the same pair recursively.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.adapters.OneOrMany
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProviderMessage(
    val id: String,
    @Json(name = "ref_id") val referenceId: OneOrMany<String>?,
    @Json(name = "ref_type") val referenceType: OneOrMany<String>?,
    @Json(name = "ref_event") val referenceEvent: OneOrMany<String>?,
    val text: String?,
    val title: String?,
    @Json(name = "event_name") val eventName: String?,
    val sent: Long?,
    @Json(name = "event_time") val eventTime: Long?,
    var time: Long?,
    val batch: List<ProviderMessage?>?,
    val accepted: Long?,
    val opened: Long?,
    val attachment: List<MessageAttachment>?,
    val recipient: String?,
    val delay: Long?
) : Parcelable {

    /**
     * True only when recipient equals "provider"; a null recipient gives false.
     */
    fun isProvider(): Boolean {
        val recipient = recipient
        return recipient == "provider"
    }

    // Without explicit attachments, a single one is built from the first reference unless it points to a message.
    fun buildAttachments(): List<MessageAttachment> {
        // A non-empty list is returned as is; a null or empty list falls through to the reference
        // fields.
        if (attachment?.isNotEmpty() == true) return attachment

        // Only the first reference type is looked at, and with no types there is nothing to build.
        // For example ref_type ["event"] with ref_id ["42", "43"] gives one attachment of type
        // "event" with id "42", while ref_type ["message"] gives an empty list.
        val referenceType = referenceType?.items?.takeIf { it.isNotEmpty() } ?: return emptyList()

        return if (referenceType[0] == "message") {
            emptyList()
        } else {
            // Content and refTitle are left null; the id and event become null when their lists
            // are missing or empty.
            listOf(MessageAttachment(
                referenceType = referenceType[0],
                referenceId = referenceId?.items?.firstOrNull(),
                referenceEvent = referenceEvent?.items?.firstOrNull(),
                content = null,
                refTitle = null
            ))
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The sequence of writes below is the layout createFromParcel expects; any mismatch shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            // writeValue records a type tag with each reference value so readValue can rebuild it
            // with this class's loader.
            writeValue(referenceId)
            writeValue(referenceType)
            writeValue(referenceEvent)
            writeString(text)
            writeString(title)
            writeString(eventName)
            // Flag 0 stands for null with no long after it; flag 1 is followed by the value, so a
            // present timestamp of 0 stays distinct from null.
            sent.let { sent ->
                if (sent == null) writeInt(0)
                else {
                    writeInt(1); writeLong(sent)
                }
            }
            eventTime.let { eventTime ->
                if (eventTime == null) writeInt(0)
                else {
                    writeInt(1); writeLong(eventTime)
                }
            }
            time.let { time ->
                if (time == null) writeInt(0)
                else {
                    writeInt(1); writeLong(time)
                }
            }
            // Batch layout is a flag, the element count, then for each element its own null flag
            // and, when present, the nested message written recursively.
            batch.let { batch ->
                if (batch == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(batch.size)

                    batch.forEach { message ->
                        if (message == null) writeInt(0)
                        else {
                            writeInt(1)
                            message.writeToParcel(this, flags)
                        }
                    }
                }
            }
            accepted.let { accepted ->
                if (accepted == null) writeInt(0)
                else {
                    writeInt(1); writeLong(accepted)
                }
            }
            opened.let { opened ->
                if (opened == null) writeInt(0)
                else {
                    writeInt(1); writeLong(opened)
                }
            }
            // Attachments carry no per-element null flag because the list holds non-null items;
            // the count tells the reader how many to create.
            attachment.let { attachments ->
                if (attachments == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(attachments.size)
                    attachments.forEach { attach -> attach.writeToParcel(this, flags) }
                }
            }
            writeString(recipient)
            delay.let { delay ->
                if (delay == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(delay)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProviderMessage> {
        /**
         * A null id in the parcel makes the non-null assertion throw, since id is non-null in the
         * model.
         */
        override fun createFromParcel(parcel: Parcel): ProviderMessage = ProviderMessage(
            id = parcel.readString()!!,
            referenceId = parcel.readValue(ProviderMessage::class.java.classLoader) as OneOrMany<String>?,
            referenceType = parcel.readValue(ProviderMessage::class.java.classLoader) as OneOrMany<String>?,
            referenceEvent = parcel.readValue(ProviderMessage::class.java.classLoader) as OneOrMany<String>?,
            text = parcel.readString(),
            title = parcel.readString(),
            eventName = parcel.readString(),
            sent = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            eventTime = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            time = parcel.readInt().let { if (it == 0) null else parcel.readLong() },

            batch = parcel.readInt().let { if (it == 0) null else
                (0 until parcel.readInt()).map<Int, ProviderMessage?> {
                    // Each present element recurses into this creator, which consumes exactly the
                    // bytes that writeToParcel produced for it.
                    if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel)
                }
            },

            accepted = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            opened = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            attachment = parcel.readInt().let { i ->
                if (i == 0) null else (0 until parcel.readInt()).map { parcelableCreator<MessageAttachment>().createFromParcel(parcel) }
        },
            recipient = parcel.readString(),
            delay = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        )

        override fun newArray(size: Int): Array<out ProviderMessage?> = arrayOfNulls(size)

    }
}
