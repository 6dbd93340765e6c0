/*
 * Wraps one video string for JSON decoding and Parcelable transfer; the parcel holds just that
 * string, and reading a null back throws through !! in the secondary constructor.
 */
package com.calnovex.patient.models.learn

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineVideo(val video: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InlineVideo> {
        override fun createFromParcel(parcel: Parcel): InlineVideo {
            return InlineVideo(parcel)
        }

        override fun newArray(size: Int): Array<InlineVideo?> {
            return arrayOfNulls(size)
        }
    }
}
