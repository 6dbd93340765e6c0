/*
 * Holds two ints, a Doctor and a patient id as a parcelable list item. The writer and the CREATOR
 * must move the fields in the same order.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.core.models.Doctor

data class CtcItem(
    val name: Int,
    val drawable: Int,
    val doctor: Doctor,
    val patientId: String
): ListItem(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(name)
        parcel.writeInt(drawable)
        // Writing the doctor as a nested Parcelable requires Doctor to implement Parcelable. The
        // read side loads it with CtcItem's class loader and asserts it non-null.
        parcel.writeParcelable(doctor, flags)
        parcel.writeString(patientId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CtcItem> {
            override fun createFromParcel(parcel: Parcel) =
                CtcItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable<Doctor>(CtcItem::class.java.classLoader)!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<CtcItem?> = arrayOfNulls(size)
        }
    }
}
