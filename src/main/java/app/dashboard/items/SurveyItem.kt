/*
 * Holds one survey entry for a dashboard list, with response counts, dates, event ids, the doctor,
 * chart notes and optional linked messages and pending events, and moves it through an Android
 * Parcel by hand. writeToParcel and SurveyItemCreator.createFromParcel must handle the fields in
 * exactly the same order, because a Parcel has no field names. Lists of custom types go as a count
 * followed by each element, and nullable lists get a presence flag before them. Small helpers
 * answer whether there are responses and whether the last one completed within the past hour.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent
import com.calnovex.provider.models.chart.ChartNotesResponse
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator

data class SurveyItem(
    val name: String,
    val totalResponseCount: Int,
    val completedResponseCount: Int,
    val responseDates: List<String>,
    val contentId: String,
    val lastResponse: SurveyEvent?,
    val lastResponseEventId: String?,
    val reCompletedEventId : String?,
    val refAllCompletedEventId : List<String>,
    val doctor: Doctor,
    val chartNotesData : List<ChartNotesResponse.QuestionnaireCTC> ,
    val linkedMessages: List<ProviderMessage>?,
    val linkedPendingEvents: List<Any?>?
):ListItem() {
    fun hasResponses() = totalResponseCount != 0
    fun hasLastResponseTime() = (lastResponse?.completed != null)
    fun isLastResponseRecent(): Boolean {
        // A missing lastResponse or completed time falls back to 0, so the difference is the full
        // current epoch time and the result is false. If completed was 30 minutes ago, 1,800,000 ≤
        // 3,600,000 and the result is true. A completed time in the future gives a negative
        // difference, which is also true.
        return System.currentTimeMillis() - (lastResponse?.completed ?: 0L) <= TimeUnit.HOURS.toMillis(1)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.totalResponseCount)
        parcel.writeInt(this.completedResponseCount)
        parcel.writeStringList(this.responseDates)
        parcel.writeString(this.contentId)
        // writeValue stores a type tag with the value and accepts null, which lets readValue
        // rebuild the SurveyEvent or null.
        parcel.writeValue(this.lastResponse)
        parcel.writeString(this.lastResponseEventId)
        parcel.writeString(reCompletedEventId)
        parcel.writeStringList(refAllCompletedEventId)
        parcel.writeParcelable(this.doctor, flags)
        //chartNotesData
        parcel.writeInt(chartNotesData.size)
        chartNotesData.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A flag of 0 means null, and a flag of 1 is followed by the size and elements. This keeps
        // a null list distinct from an empty one after the round trip.
        if(this.linkedMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.linkedMessages.size)
            this.linkedMessages.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(this.linkedPendingEvents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.linkedPendingEvents.size)
            this.linkedPendingEvents.forEach {
                // Each element must be a type that Parcel.writeValue can marshal, or the write
                // throws at runtime.
                parcel.writeValue(it)
            }
        }
    }


    /**
     * Reads fields in the same order that writeToParcel writes them; any change to one side must
     * be mirrored in the other.
     */
    class SurveyItemCreator : Parcelable.Creator<SurveyItem> {
        override fun createFromParcel(parcel: Parcel): SurveyItem {
            // These values were written from non-null properties, so !! holds for parcels made by
            // writeToParcel.
            val name = parcel.readString() !!
            val responseCount = parcel.readInt()
            val completedResponseCount = parcel.readInt()
            val responseDates = parcel.createStringArrayList() !!
            val contentId = parcel.readString() !!
            val lastResponse = parcel.readValue(SurveyItem::class.java.classLoader) as SurveyEvent?
            val lastResponseEventId = parcel.readString()
            val reCompletedEventId = parcel.readString()
            val refAllCompletedEventId = parcel.createStringArrayList() !!
            val doctor = parcel.readParcelable<Doctor>(SurveyItem::class.java.classLoader) !!
            val chartNotesDataSize = parcel.readInt()
            val chartNotesData = ArrayList<ChartNotesResponse.QuestionnaireCTC>(chartNotesDataSize)
            for(i in 0 until chartNotesDataSize) {
                chartNotesData.add(parcelableCreator<ChartNotesResponse.QuestionnaireCTC>().createFromParcel(parcel))
            }
            val linkedMessages = if(parcel.readInt() != 0) {
                val chatSize = parcel.readInt()
                val chatList = ArrayList<ProviderMessage>(chatSize)
                for(i in 0 until chatSize) {
                    chatList.add(ProviderMessage.CREATOR.createFromParcel(parcel))
                }
                chatList
            } else null
            val linkedPendingEvents = if(parcel.readInt() != 0) {
                val pendingSize = parcel.readInt()
                val pendingList = ArrayList<Any?>(pendingSize)
                for(i in 0 until pendingSize) {
                    pendingList.add(parcel.readValue(SurveyItem::class.java.classLoader))
                }
                pendingList
            } else null
            return SurveyItem(
                name,
                responseCount,
                completedResponseCount,
                responseDates,
                contentId,
                lastResponse,
                lastResponseEventId,
                reCompletedEventId,
                refAllCompletedEventId,
                doctor,
                chartNotesData,
                linkedMessages,
                linkedPendingEvents
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SurveyItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyItem> = SurveyItemCreator()
    }
}
