/*
 * Wraps one int value as a parcelable list item, written and read back as a single int.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

/**
 * As a plain class it uses identity equality, so equal values do not make equal items.
 */
class ValueItem(
    val value: Int
) : ListItem(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValueItem> {
            override fun createFromParcel(parcel: Parcel) = ValueItem(parcel.readInt())

            override fun newArray(size: Int): Array<ValueItem?> = arrayOfNulls(size)
        }
    }
}
