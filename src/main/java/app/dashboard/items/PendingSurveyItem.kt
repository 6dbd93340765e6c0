/*
 * Carries one pending-survey row across Parcel boundaries by writing its fields in a fixed order
 * and reading them back in that same order. writeToParcel and the Parcel constructor mirror each
 * other: a field added, removed or moved in one must be changed the same way in the other, or
 * every later field is misread. CREATOR hands the Parcel constructor to the Android framework.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent

data class PendingSurveyItem(val name: String,
                        val contentId: String,
                        val lastResponse: SurveyEvent?,
                        val refEventId: String?,
                        val linkedMessages: List<ProviderMessage>?,
                         val linkedEvents: List<Event>?,
                        val patientName: String?) : ListItem() {



    /**
     * name and contentId are non-null properties, so for parcels produced by writeToParcel the !!
     * on these reads holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(PendingSurveyItem::class.java.classLoader) as SurveyEvent?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<ProviderMessage>()
            .also {
                // Reached only after a presence flag of 1; the next int is the element count,
                // followed by each message in its own parcel format.
                val size = parcel.readInt()
                for (index in 0 until size) {
                    it += ProviderMessage.createFromParcel(parcel)
                }
            },
        if (parcel.readInt() == 0) null else mutableListOf<Event>().also {
            val size = parcel.readInt()
            for (index in 0 until size) {
                it += Event.createFromParcel(parcel)
            }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(contentId)
        parcel.writeValue(lastResponse)
        parcel.writeString(refEventId)
        // Each list is encoded as a presence int (1 present, 0 null), then its size, then every
        // element; an empty list writes 1 and 0 and reads back as an empty list, not null.
        linkedMessages?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { message -> message.writeToParcel(parcel, flags) }
        } ?: run { parcel.writeInt(0) }

        linkedEvents?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { event -> event.writeToParcel(parcel, flags) }
        } ?: run { parcel.writeInt(0)
       }
        parcel.writeString(patientName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingSurveyItem> {
        override fun createFromParcel(parcel: Parcel): PendingSurveyItem {
            return PendingSurveyItem(parcel)
        }

        override fun newArray(size: Int): Array<PendingSurveyItem?> {
            return arrayOfNulls(size)
        }
    }


}
