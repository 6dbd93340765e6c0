/*
 * Dashboard entry for one schedule: doctor, patient, dates, questionnaire counts, events, provider
 * messages and survey events, with Parcelable written by hand. Two helpers read the questionnaire
 * counts. writeToParcel and CREATOR.createFromParcel must keep the same field order, because the
 * parcel holds no field names. Each nullable list and the nullable time get a leading 0/1 flag.
 * lastReminderTime and shouldBeHighlighted are the only mutable fields.
 */
package app.dashboard.items

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent

data class ScheduleItem(
    val date: String?,
    val docName: String?,
    val docProfile: String?,
    val scheduleName: String?,
    val totalQuestionnaire: Int,
    val scheduleId: String,
    val answeredQuestionnaire: Int,
    var lastReminderTime: String?,
    val events: ArrayList<Event>?,
    val messages : ArrayList<ProviderMessage>?,
    val time: Long?,
    val patientName: String,
    var shouldBeHighlighted: Boolean,
    val surveyEvent: ArrayList<SurveyEvent>?
): ListItem(), Parcelable {

    /**
     * True only when questionnaires exist and fewer are answered than the total. For example,
     * total 3 with 3 answered gives false, total 3 with 1 answered gives true, and total 0 always
     * gives false.
     */
    fun hasUnansweredQuestionnaire(): Boolean {
        return totalQuestionnaire > 0 && answeredQuestionnaire < totalQuestionnaire
    }

    fun hasQuestionnaire(): Boolean {
        return totalQuestionnaire > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(docName)
        parcel.writeString(docProfile)
        parcel.writeString(scheduleName)
        parcel.writeInt(totalQuestionnaire)
        parcel.writeString(scheduleId)
        parcel.writeInt(answeredQuestionnaire)
        parcel.writeString(lastReminderTime)
        // Events and messages call each element's own writeToParcel rather than writeParcelable,
        // so no class name is written, and the reader must call the matching CREATOR directly.
        if (events == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(events.size)
            for (event in events) {
                event.writeToParcel(parcel, flags)
            }
        }

        if (messages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(parcel, flags)
            }
        }

        // The nullable Long gets a flag because writeLong alone has no way to store null.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }

        parcel.writeString(patientName)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (shouldBeHighlighted) 1 else 0)

        if(surveyEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(surveyEvent.size)
            for (i in surveyEvent) {
                // writeValue stores a type tag before each survey event, and readValue uses that
                // tag with a class loader to rebuild the element.
                parcel.writeValue(i)
            }
        }
    }



    companion object CREATOR : Parcelable.Creator<ScheduleItem> {
        override fun createFromParcel(parcel: Parcel): ScheduleItem {
            // Fields are read in exactly the order writeToParcel wrote them. scheduleId and
            // patientName are forced with !!, so a null string in either place throws
            // NullPointerException.
            return ScheduleItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ArrayList<Event>().apply {
                            // The count follows the presence flag, matching the flag-then-size
                            // layout written above.
                            val size = parcel.readInt()
                            repeat(size) {
                                this.add(Event.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ArrayList<ProviderMessage>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                this.add(ProviderMessage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if(parcel.readInt() == 0){
                        null
                    } else {
                        ArrayList<SurveyEvent>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                this.add(parcel.readValue(ScheduleItem::class.java.classLoader) as SurveyEvent)
                            }
                        }
                    }

            )
        }

        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }
    }
}
