/*
 * Dashboard strip entry made of four ints and an ItemType, written to the parcel in a fixed order
 * that CREATOR.createFromParcel reads back the same way.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable

data class StripItem(val icon: Int, val name: Int, val color: Int, val endIcon: Int, val type: ItemType): ListItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(name)
        parcel.writeInt(color)
        parcel.writeInt(endIcon)
        // The enum is stored by its name, so reordering constants leaves parcels readable, but
        // renaming one makes valueOf on the reading side throw IllegalArgumentException.
        parcel.writeString(type.name)
    }


    enum class ItemType {
        SURVEY,
        CONSIDERATION,
        SCHEDULE,
        QUESTIONNAIRE_RESPONSE,
        CTC
    }

    companion object CREATOR : Parcelable.Creator<StripItem> {
        override fun createFromParcel(parcel: Parcel): StripItem {
            return StripItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ItemType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StripItem?> {
            return arrayOfNulls(size)
        }
    }

}
