/*
 * Holds one blood pressure reading as two integers, which Moshi maps to JSON through a generated
 * adapter and Android passes through a Parcel as two ints in a fixed order.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BloodPressureValue(
        val systolic: Int,
        val diastolic: Int
): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(systolic)
                dest.writeInt(diastolic)
        }

        companion object CREATOR : Parcelable.Creator<BloodPressureValue> {
                /**
                 * Kotlin evaluates arguments left to right, so systolic is read first and
                 * diastolic second, matching the order writeToParcel writes them.
                 */
                override fun createFromParcel(parcel: Parcel) =
                        BloodPressureValue(parcel.readInt(), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<BloodPressureValue?>(size)
        }
}
