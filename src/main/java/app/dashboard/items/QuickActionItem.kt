/*
 * Dashboard list entry holding a patient's name and email, their doctor, an unread ticket count,
 * and optional survey and scheduled-event lists, made Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: two strings, the doctor, the count, the
 * survey block, then the string list.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.SurveyEvent

data class QuickActionItem(val patientName: String, val patientEmail: String, val doctor: Doctor, val unreadTicketCount:Int, val pendingSurvey: ArrayList<SurveyEvent>?, val allScheduledEvents: ArrayList<String>?): ListItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(patientName)
        parcel.writeString(patientEmail)
        parcel.writeParcelable(doctor, flags)
        parcel.writeInt(unreadTicketCount)
        // The survey list is written as a presence flag (0 for null, 1 otherwise), then its size,
        // then each element, so the reader can tell null from empty; for example, two surveys
        // write 1, 2, value, value.
        if(pendingSurvey == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingSurvey.size)
            for (i in pendingSurvey) {
                parcel.writeValue(i)
            }
        }

        // Parcel's writeStringList accepts null and createStringArrayList returns null for it, so
        // this list needs no separate flag.
        parcel.writeStringList(allScheduledEvents)
    }

    companion object CREATOR : Parcelable.Creator<QuickActionItem> {
        override fun createFromParcel(parcel: Parcel): QuickActionItem {
            return QuickActionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Doctor>(QuickActionItem::class.java.classLoader)!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The flag was nonzero, so the next int is the element count, which sets the
                    // list's initial capacity.
                    val size = parcel.readInt()
                    ArrayList<SurveyEvent>(size).apply {
                        repeat(size) {
                            this.add(parcel.readValue(QuickActionItem::class.java.classLoader) as SurveyEvent)
                        }
                    }
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<QuickActionItem?> {
            return arrayOfNulls(size)
        }
    }
}
