/*
 * Holds a doctor's display data and lets it travel between Android components as a Parcelable,
 * while Moshi generates its JSON adapter. The parcel is written field by field and read back by
 * position, so both sides must keep the same order.
 */
package com.calnovex.core.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Doctor(
    val name: String?,
    val image: String?,
    val specialization: String?,
    var profileDisplayName: String?,
    var profile: String?,
    val provider: String?,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * This order must match the reads in createFromParcel: six strings, then isSelected as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(specialization)
        dest.writeString(profileDisplayName)
        dest.writeString(profile)
        dest.writeString(provider)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<Doctor> {
            override fun createFromParcel(parcel: Parcel): Doctor {
                // Any nonzero int becomes true, which matches the 1 or 0 that writeToParcel
                // writes.
                return Doctor(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Doctor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
