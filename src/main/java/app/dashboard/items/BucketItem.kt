/*
 * Carries a bucket entry as a parcelable list item. writeToParcel and createFromParcel must handle
 * the fields in the same order: five strings, then the optional time.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

data class BucketItem(
    val name: String?,
    val date: String?,
    val docName: String?,
    val docProfile: String?,
    val bucketId: String,
    val time: Long?
) : ListItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(docName)
        parcel.writeString(docProfile)
        parcel.writeString(bucketId)

        // Parcel has no nullable long, so a 0/1 flag comes first. For example, time 42 writes 1
        // then 42, and a null time writes only 0.
        if (time == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BucketItem> {
        override fun createFromParcel(parcel: Parcel): BucketItem {
            // bucketId is non-null, so its read is asserted with !!. The time flag decides whether
            // a long is read after it.
            return BucketItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<BucketItem?> {
            return arrayOfNulls(size)
        }
    }

}
