/*
 * Wraps a single index as a parcelable list item. The write and the CREATOR each move exactly that
 * one int.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

/**
 * This is not a data class, so two instances with the same index are not equal.
 */
class IndexItem(val index: Int) : ListItem(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<IndexItem> {
            override fun createFromParcel(parcel: Parcel) = IndexItem(parcel.readInt())

            override fun newArray(size: Int): Array<IndexItem?> = arrayOfNulls(size)
        }
    }
}
