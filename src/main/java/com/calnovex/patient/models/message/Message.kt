/*
 * Holds one message with its sender, text, optional doctor, reference fields and attachments,
 * filled from JSON by Moshi using snake_case names such as ref_type, and passed between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order, because a Parcel is read strictly in sequence. Nullable enums carry a
 * presence flag ahead of their name.
 */
package com.calnovex.patient.models.message

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor
import enums.IntentType
import enums.ReferenceType
import app.json.adapters.OneOrMany

@JsonClass(generateAdapter = true)
data class Message(
        val created: Long,
        val id: String,
        var doctor: Doctor?,
        val type: String,
        @Json(name = "ref_type")
        val referenceType: ReferenceType?,
        @Json(name = "ref_id")
        val referenceId: String?,
        @Json(name = "ref_event")
        val referenceEvent: String?,
        var title: String?,
        val text: String,
        val intent: IntentType?,
        val sender: String?,
        @Json(name = "category_id")
        val categoryId: String?,
        val phone: String?,
        val provider: String,
        val attachment: List<MessageAttachment>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Reads fields in writeToParcel's order; the !! reads are id, type, text and provider,
            // the non-null strings, so a parcel holding null for any of them throws.
            return Message(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readParcelable(Message::class.java.classLoader),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ReferenceType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else IntentType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readValue(Message::class.java.classLoader) as List<MessageAttachment>?
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(created)
        dest.writeString(id)
        dest.writeParcelable(doctor, flags)
        dest.writeString(type)
        // A nullable enum is written as a 0/1 flag plus its constant name: a null type writes only
        // 0, and the reader skips the name when it sees 0. Because the reader uses valueOf, a
        // renamed constant cannot be read back.
        if (referenceType == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(referenceType.name)
        }
        dest.writeString(referenceId)
        dest.writeString(referenceEvent)
        dest.writeString(title)
        dest.writeString(text)
        if (intent == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(intent.name)
        }
        dest.writeString(sender)
        dest.writeString(categoryId)
        dest.writeString(phone)
        dest.writeString(provider)
        // The attachment list goes through writeValue, so readValue with this class's loader
        // rebuilds the MessageAttachment elements.
        dest.writeValue(attachment)
    }
}
