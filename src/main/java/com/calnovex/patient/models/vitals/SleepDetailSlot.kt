/*
 * Holds one sleep-detail slot as a pair of Int bounds and flattens it into a Parcel as two
 * consecutive ints, start first.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepDetailSlot(
    val start:Int,
    val end:Int

):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(start)
            writeInt(end)
        }
    }
    override fun describeContents(): Int = 0
    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<SleepDetailSlot>{
            // Arguments are evaluated left to right, so the first readInt becomes start, matching
            // the write order in writeToParcel.
            override fun createFromParcel(parcel: Parcel):SleepDetailSlot = SleepDetailSlot(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<out SleepDetailSlot?> = arrayOfNulls(size)
        }
    }
}
