/*
 * Pairs an ItemType with a ListItem so that a detail entry can be parcelled.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

data class DetailItem(
    val type: ItemType,
    val patientDetail: ListItem
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf. Renaming a constant therefore
        // breaks reading, and an unknown name throws IllegalArgumentException.
        parcel.writeString(type.name)
        parcel.writeParcelable(patientDetail, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailItem> {
            override fun createFromParcel(parcel: Parcel) =
                DetailItem(
                    ItemType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<ListItem>(DetailItem::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<DetailItem?> = arrayOfNulls(size)
        }
    }
}
