/*
 * Describes one medication and lets it travel through Android Parcels and JSON. writeToParcel and
 * ParcelCreator share a fixed field order, and each nullable non-string field carries an integer
 * presence flag first. Identity rests on id alone, and equals, hashCode and any collection using
 * them rely on that.
 */
package com.calnovex.patient.models.medication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import calendar.Weekday

@JsonClass(generateAdapter = true)
open class Medication (

    var name: String,
    val id: String?,
    @Json(name = "as_needed") var isAsNeeded: Boolean?, // Indicates if medication is as-needed or not.
    var notes: String?,
    var archived: Long?,
    var dose: String?,
    var day: List<Weekday>?,
    @Json(name = "record") var schedule: Map<TimeOfDay, Int>?,

): Parcelable {
    enum class TimeOfDay(private val time: String) {
        @Json(name = "morning") Morning("morning"),
        @Json(name = "afternoon") Afternoon("afternoon"),
        @Json(name = "evening") Evening("evening"),
        @Json(name = "night") Night("night"),
    }

    class ParcelCreator : Parcelable.Creator<Medication> {
        override fun createFromParcel(parcel: Parcel): Medication {
            // Reads must follow writeToParcel field for field; reading out of order shifts every
            // later value.
            val name = parcel.readString()!!
            val id = parcel.readString()
            val isAsNeededFlag = parcel.readInt()
            var isAsNeeded: Boolean?
            if (isAsNeededFlag == 0) {
                isAsNeeded = null
            } else {
                // Any nonzero value reads as true, matching the 1 or 0 written after a present
                // flag.
                isAsNeeded = if (parcel.readInt() != 0) true else false
            }
            val notes = parcel.readString()
            // The presence flag is read as an Int and widened; 0 means no timestamp follows,
            // otherwise the next Long is the value.
            var archived: Long? = parcel.readInt().toLong()
            if (archived == 0L) {
                archived = null
            } else {
                archived = parcel.readLong()
            }
            val dose = parcel.readString()

            // Each nullable collection is preceded by a presence flag, then its size.
            var day: ArrayList<Weekday>? = null
            if (parcel.readInt() != 0) {
                val dayLength = parcel.readInt()
                val dayList = ArrayList<Weekday>(dayLength)
                repeat(dayLength) {
                    // valueOf throws if a stored name does not match a Weekday constant.
                    dayList.add(Weekday.valueOf(parcel.readString()!!))
                }
                day = dayList
            }

            var schedule: LinkedHashMap<TimeOfDay, Int>? = null
            if (parcel.readInt() != 0) {
                val scheduleLength = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written.
                val scheduleMap = LinkedHashMap<TimeOfDay, Int>(scheduleLength)
                repeat(scheduleLength) {
                    scheduleMap[TimeOfDay.valueOf(parcel.readString()!!)] = parcel.readInt()
                }
                schedule = scheduleMap
            }

            // Always builds a plain Medication, whatever subclass was written.
            return Medication(name, id, isAsNeeded, notes, archived, dose, day, schedule)
        }

        override fun newArray(size: Int): Array<Medication?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Two medications with the same id are equal even if other fields differ, and two with null
     * ids are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Medication) {
            return other.id == id
        }

        return false
    }
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * With a null dose the result still ends with a space after the name.
     */
    override fun toString(): String {
        return "$name ${dose ?: ""}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { _parcel ->
            _parcel.writeString(name)
            _parcel.writeString(id)

            if (isAsNeeded == null) {
                _parcel.writeInt(0)
            } else {
                _parcel.writeInt(1)
                // The !! is needed because a var property cannot be smart-cast after the null
                // check.
                if (isAsNeeded!!){
                    _parcel.writeInt(1)
                } else {
                    _parcel.writeInt(0)
                }
            }

            _parcel.writeString(notes)

            if (archived == null) {
                _parcel.writeInt(0)
            } else {
                _parcel.writeInt(1)
                _parcel.writeLong(archived!!)
            }

            _parcel.writeString(dose)

            day?.let {
                _parcel.writeInt(1)
                _parcel.writeInt(it.size)
                it.forEach { day ->
                    _parcel.writeString(day.name)
                }
            } ?: run {
                _parcel.writeInt(0)
            }

            schedule?.let {
                _parcel.writeInt(1)
                _parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    _parcel.writeString(k.name)
                    _parcel.writeInt(v)
                }
            } ?: run {
                _parcel.writeInt(0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Medication> = ParcelCreator()
    }
}
