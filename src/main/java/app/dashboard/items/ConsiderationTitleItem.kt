/*
 * Represents a single stateless title row as a parcelable singleton list item.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

data object ConsiderationTitleItem : ListItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The object carries no data, so one placeholder int is written. createFromParcel reads it
        // and discards it.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNUSED")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ConsiderationTitleItem> {
        override fun createFromParcel(parcel: Parcel): ConsiderationTitleItem {
            parcel.readInt()
            // Returning the object itself means unparcelling never creates a second instance.
            return ConsiderationTitleItem
        }

        override fun newArray(size: Int): Array<ConsiderationTitleItem?> {
            return arrayOfNulls(size)
        }
    }
}
