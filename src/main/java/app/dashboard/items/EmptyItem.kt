/*
 * Singleton list entry with no data that can still go through a Parcel: writeToParcel writes one
 * marker int, and unparcelling returns the same instance.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

object EmptyItem : ListItem(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyItem> = object : Parcelable.Creator<EmptyItem> {
        override fun createFromParcel(parcel: Parcel): EmptyItem {
            // This reads the marker int so the parcel's read position matches what writeToParcel
            // wrote.
            parcel.readInt()
            return EmptyItem
        }

        override fun newArray(size: Int): Array<EmptyItem?> {
            return arrayOfNulls(size)
        }
    }
}
