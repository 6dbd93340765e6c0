/*
 * Wraps a patient's name, email and a Recommendation as a parcelable list item. The creator reads
 * the two strings and the value back in the order they were written.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.provider.models.Recommendation

data class ConsiderationActionItem(
    val patientName: String,
    val patientEmail: String,
    val recommendation: Recommendation
) : ListItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(patientName)
        parcel.writeString(patientEmail)
        // writeValue stores a type tag with the value. readValue uses that tag and the given class
        // loader to rebuild the Recommendation.
        parcel.writeValue(recommendation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsiderationActionItem> {
        override fun createFromParcel(parcel: Parcel): ConsiderationActionItem {
            return ConsiderationActionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(ConsiderationActionItem::class.java.classLoader) as Recommendation
            )
        }

        override fun newArray(size: Int): Array<ConsiderationActionItem?> {
            return arrayOfNulls(size)
        }
    }
}
