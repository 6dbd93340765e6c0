/*
 * Records a pending survey as a single Long time, serializable to JSON through the generated
 * adapter and to Parcel by hand.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingSurvey(val time: Long) : Parcelable {

    /**
     * The time is the only field written; createFromParcel reads one long back, so both sides must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingSurvey> {
        override fun createFromParcel(parcel: Parcel): PendingSurvey {
            return PendingSurvey(parcel.readLong())
        }

        override fun newArray(size: Int): Array<PendingSurvey?> {
            return arrayOfNulls(size)
        }
    }
}
