/*
 * Parcelable row for one questionnaire, holding its answer state, doctor, ids, timestamps and
 * chart-note entries. writeToParcel and the Parcel constructor must list fields in the same order
 * and encoding, because a Parcel carries no field names and one mismatch shifts every later read.
 * CREATOR exposes the Parcel constructor to the framework.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.chart.ChartNotesResponse
import kotlinx.parcelize.parcelableCreator

data class QuestionnaireItem(val name: String?,
                        val isAnswered: Boolean , val answeredCount: Int,
                        val docName: String?, val docProfile: String?, val date: String?,
                        val qnnaireId: String?, val bucketId: String, val eventId: String,

                        val completed: Long?, val completedDate: String?,
                        val time: Long?, val requested: Long?, val chartNotesData: List<ChartNotesResponse.QuestionnaireCTC>,
                        val doctor: Doctor?, val patientId: String?

) : ListItem()  {

    /**
     * bucketId and eventId are read with !!, which holds because those properties are non-null
     * when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        mutableListOf<ChartNotesResponse.QuestionnaireCTC>().apply {
            // chartNotesData has no presence flag because it is never null; the count comes first
            // and each entry is rebuilt through parcelableCreator for its type.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(parcelableCreator<ChartNotesResponse.QuestionnaireCTC>().createFromParcel(parcel))
            }
        },
        parcel.readParcelable(QuestionnaireItem::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored as int 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (isAnswered) 1 else 0)
        parcel.writeInt(answeredCount)
        parcel.writeString(docName)
        parcel.writeString(docProfile)
        parcel.writeString(date)
        parcel.writeString(qnnaireId)
        parcel.writeString(bucketId)
        parcel.writeString(eventId)
        // Nullable Longs get a presence int first: completed = 1700 writes 1 then 1700, while null
        // writes only 0 and the reader skips the readLong.
        completed?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(completedDate)
        time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        requested?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        // The size must precede the entries so the reader knows how many to rebuild.
        parcel.writeInt(chartNotesData.size)
        chartNotesData.forEach { it -> it.writeToParcel(parcel, flags) }
        // writeParcelable records the class name, which readParcelable resolves with this class's
        // loader; a null doctor reads back as null.
        parcel.writeParcelable(doctor, flags)
        parcel.writeString(patientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionnaireItem> {
        override fun createFromParcel(parcel: Parcel): QuestionnaireItem {
            return QuestionnaireItem(parcel)
        }

        override fun newArray(size: Int): Array<QuestionnaireItem?> {
            return arrayOfNulls(size)
        }
    }


}
