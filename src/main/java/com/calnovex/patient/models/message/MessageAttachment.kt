/*
 * Describes one attachment of a message: a required reference type, an optional reference id and
 * event, an optional ContentTitle, and an expiry reference that defaults to null when JSON omits
 * expiry_ref. It is written to and read from a Parcel field by field in the same order.
 */
package com.calnovex.patient.models.message

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import enums.ReferenceType

@JsonClass(generateAdapter = true)
data class MessageAttachment(
        @Json(name = "ref_type")
        val referenceType: ReferenceType,
        @Json(name = "ref_id")
        val referenceId: String?,
        @Json(name = "ref_event")
        val referenceEvent: String?,
        val content: ContentTitle?,
        @Json(name = "expiry_ref")
        val expiredRef: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceType.name)
        parcel.writeString(referenceId)
        parcel.writeString(referenceEvent)
        // content is written inline after a 0/1 presence flag rather than with writeParcelable, so
        // createFromParcel reads it with ContentTitle.createFromParcel directly.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        parcel.writeString(expiredRef)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageAttachment> {
        override fun createFromParcel(parcel: Parcel): MessageAttachment {
            return MessageAttachment(
                    ReferenceType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ContentTitle.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageAttachment?> {
            return arrayOfNulls(size)
        }
    }

}
