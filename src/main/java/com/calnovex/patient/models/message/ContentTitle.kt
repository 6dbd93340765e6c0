/*
 * Holds an optional title string, read from JSON by Moshi and sent through an Android Parcel as
 * one nullable string.
 */
package com.calnovex.patient.models.message

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentTitle(val title: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ContentTitle> {
        override fun createFromParcel(parcel: Parcel): ContentTitle {
            // Mirrors writeToParcel, which writes only title; a null title stays null.
            return ContentTitle(parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentTitle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

}
