/*
 * Models one recorded sleep period as a Vital2 subtype: start and end times, an optional quality
 * score, impact labels, per-type detail slots, and a HistoryUiState that defaults to null. Moshi
 * maps the sleep fields to snake_case keys through the @Json names. For Parcelable, writeToParcel
 * lays the fields out in declaration order and SleepVitalCreator reads them back in exactly that
 * order. Any field that is added, removed or reordered must therefore be changed in both places
 * together.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import models.ProtocolStep
import common.SleepDetailType
import models.Vital2

@JsonClass(generateAdapter = true)
data class SleepVital(
    override var id:String?,
    override val type:String?,
    override val time:Long,
    override val protocol: List<ProtocolStep>?,
    @Json(name = "sleep_start") val startTime:Long,
    @Json(name = "sleep_end") val endTime:Long,
    @Json(name = "sleep_quality") val sleepQuality:Int?,
    @Json(name = "sleep_impact") val sleepImpact: List<String>?,
    @Json(name = "time_detail") val detail: Map<SleepDetailType,List<SleepDetailSlot>>?,
    var historyUiState: HistoryUiState? = null
):Vital2(), Parcelable {
    /**
     * Parcels store these constants by name, so renaming a constant makes valueOf fail on parcels
     * written before the rename.
     */
    enum class HistoryUiState{
        SHOW_ONLY_DETAIL,
        DO_NOT_SHOW_DETAIL,
        SHOW_BOTH
    }

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 0 (absent) or 1 (present) flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id, type and sleepImpact use Parcel's own null encoding for strings and string lists
        // instead of the 0/1 flag.
        dest.writeString(id)
        dest.writeString(type)
        dest.writeLong(time)
        val protocol = this.protocol
        if (protocol == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(protocol.size)
            for (step in protocol) {
                // writeValue tags each step with a type marker, which is why the creator's
                // readValue needs a class loader to rebuild it.
                dest.writeValue(step)
            }
        }
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        val sleepQuality = this.sleepQuality
        if (sleepQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sleepQuality)
        }
        dest.writeStringList(sleepImpact)
        val detail = this.detail
        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: one key with two slots writes 1, 1, the key's name, 2, then start, end,
            // start, end.
            dest.writeInt(detail.size)
            for ((key, slots) in detail) {
                dest.writeString(key.name)
                dest.writeInt(slots.size)
                for (slot in slots) {
                    slot.writeToParcel(dest, flags)
                }
            }
        }
        val historyUiState = this.historyUiState
        if (historyUiState == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeString(historyUiState.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepVital> = SleepVitalCreator()
    }
}

@Suppress("UNCHECKED_CAST")
class SleepVitalCreator : Parcelable.Creator<SleepVital> {
    /**
     * Named arguments are evaluated in the order written here, which keeps each parcel read lined
     * up with the write order in writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): SleepVital = SleepVital(
        id = parcel.readString(),
        type = parcel.readString(),
        time = parcel.readLong(),
        protocol = if (parcel.readInt() == 0) null else parcel.let {
            val size = it.readInt()
            val list = ArrayList<ProtocolStep>(size)
            repeat(size) { list.add(parcel.readValue(SleepVital::class.java.classLoader) as ProtocolStep) }
            list
        },
        startTime = parcel.readLong(),
        endTime = parcel.readLong(),
        sleepQuality = if (parcel.readInt() == 0) null else parcel.readInt(),
        sleepImpact = parcel.createStringArrayList(),
        detail = if (parcel.readInt() == 0) null else parcel.let {
            val size = it.readInt()
            val map = LinkedHashMap<SleepDetailType, ArrayList<SleepDetailSlot>>(size)
            repeat(size) {
                // The non-null assertion and valueOf both throw if the parcel holds no name, or a
                // name that SleepDetailType no longer has.
                val key = SleepDetailType.valueOf(parcel.readString()!!)
                val nested = parcel.readInt()
                val nestedList = ArrayList<SleepDetailSlot>(nested)
                repeat(nested) { nestedList.add(SleepDetailSlot.CREATOR.createFromParcel(parcel)) }
                map[key] = nestedList
            }
            map as Map<SleepDetailType, List<SleepDetailSlot>>
        },
        historyUiState = if (parcel.readInt() == 0) null else SleepVital.HistoryUiState.valueOf(parcel.readString()!!),
    )

    override fun newArray(size: Int): Array<SleepVital?> = arrayOfNulls(size)
}
