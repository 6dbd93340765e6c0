/*
 * Parcelable and Serializable record of one scheduled compliance entry, made up of a medication, a
 * type, a time, an interval and a status. Type and interval default to weekly values. Parcel
 * writing goes through writeToParcel and reading goes through ScheduledComplianceCreator, which
 * must read the fields in the same order they are written.
 */
package com.calnovex.patient.models.medication

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import compliance.Compliance
import compliance.ComplianceInterval
import compliance.ComplianceStatus
import compliance.ComplianceType
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ScheduledCompliance(
    override val medication: String,
    override val type: ComplianceType = ComplianceType.SCHEDULED_WEEKLY,
    override val time: Long,
    override val interval: ComplianceInterval = ComplianceInterval.WEEKLY,
    val status: ComplianceStatus
) : Compliance(), Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledCompliance> = ScheduledComplianceCreator()
    }

    override fun describeContents(): Int = 0

    // Interval and status are not part of the identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScheduledCompliance
        if (medication != other.medication) return false
        if (type != other.type) return false
        if (time != other.time) return false
        return true
    }

    /**
     * The hash uses the same three fields that equals compares, so objects that differ only in
     * interval or status share a hash.
     */
    override fun hashCode(): Int {
        var result = medication.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String =
        "ScheduledCompliance(medication=$medication, type=$type, time=$time, interval=$interval, status=$status)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(medication)
        // Enums are written as their names. The creator turns them back with valueOf, which throws
        // IllegalArgumentException for a name the enum does not have.
        dest.writeString(type.name)
        dest.writeLong(time)
        dest.writeString(interval.name)
        dest.writeString(status.name)
    }

    class ScheduledComplianceCreator : Parcelable.Creator<ScheduledCompliance> {
        /**
         * Fields are read in write order: medication, type, time, interval, status. A null string
         * read here throws NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): ScheduledCompliance = ScheduledCompliance(
            medication = parcel.readString()!!,
            type = ComplianceType.valueOf(parcel.readString()!!),
            time = parcel.readLong(),
            interval = ComplianceInterval.valueOf(parcel.readString()!!),
            status = ComplianceStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ScheduledCompliance?> = arrayOfNulls(size)
    }
}
