/*
 * Models one blood sugar measurement: identity, time, protocol steps, its relation to a meal, its
 * unit and an integer value, all nullable. Moshi maps it to JSON using "meal" as the key for the
 * meal relation. It is written to a Parcel field by field, and CREATOR reads it back in the same
 * order.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import models.ProtocolStep
import models.Vital2

@JsonClass(generateAdapter = true)
data class BloodSugarVital(
    override val id: String?,
    override val type: String?,
    override val time: Long?,
    override val protocol: List<ProtocolStep>?,
    @Json(name = "meal") val temporalRelationshipToMeal: String?,
    val unit: String?,
    val value: Int?,

) : Vital2() ,  Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeFromNullable(time) { writeLong(it) }
        dest.writeFromNullable(protocol) { writeList(it) }
        // The two strings are written directly with writeString, and readString reads them back in
        // the same positions, null included.
        dest.writeString(temporalRelationshipToMeal)
        dest.writeString(unit)
        dest.writeFromNullable(value) { writeInt(it) }
    }

    companion object CREATOR: Parcelable.Creator<BloodSugarVital> {
        /**
         * Arguments are read in the exact order writeToParcel writes them; a mismatch would shift
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel) = BloodSugarVital(
            parcel.readString(),
            parcel.readString(),
            parcel.readFromNullable { readLong() },
            parcel.readFromNullable { readArrayList(BloodSugarVital::class.java.classLoader)} as List<ProtocolStep>?,
            parcel.readString(),
            parcel.readString(),
            parcel.readFromNullable { readInt() },
        )
        override fun newArray(size: Int) = arrayOfNulls<BloodSugarVital>(size)
    }
}
