/*
 * Schedule is a Moshi-mapped model that can also travel in an Android Parcel. writeToParcel and
 * createFromParcel must use exactly the same field order: auth, created, event, id, message,
 * profile, provider, time and reminder. Any change to one side must be mirrored in the other.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(
    val auth: String?,
    val created: Long?,
    val event: String?,
    val id:String,
    val message: List<String>?,
    val profile: String?,
    val provider: String?,
    val time: Long?,
    val reminder: Long?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(auth)
        // When created is null only 0 is written, and when created is 1700 the parcel gets 1 and
        // then 1700; reading that int first tells the reader whether a long follows.
        if(created == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(created)
        }
        dest.writeString(event)
        // id is non-null here, and createFromParcel asserts it with !! when reading it back.
        dest.writeString(id)
        dest.writeStringList(message)
        dest.writeString(profile)
        dest.writeString(provider)
        if(time == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(time)
        }
        if(reminder == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(reminder)
        }
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            // Nullable longs are preceded by a presence flag (0 = null)
            return Schedule(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
