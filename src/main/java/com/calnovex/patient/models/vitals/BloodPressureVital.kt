/*
 * Models one blood pressure measurement: identity, time, protocol steps, posture, heart rate and
 * the two-number reading, all nullable. Moshi maps it to JSON, using the @Json names for the heart
 * rate key and for each posture. The object is flattened into a Parcel field by field, and CREATOR
 * reads the fields back in the same order.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcel
import android.os.Parcelable
import com.calnovex.provider.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import models.ProtocolStep
import models.Vital2

@JsonClass(generateAdapter = true)
data class BloodPressureVital(
    override val id: String?,
    override val type: String?,
    override val time: Long?,
    override val protocol: List<ProtocolStep>?,
    val posture: Posture?,
    @Json(name = "heart_rate") val heartRate: Int?,
    val value: BloodPressureValue?

) : Vital2(), Parcelable {

    enum class Posture(private val displayString: Int) {
        @Json(name = "sitting")
        SITTING(R.string.postureSitting),

        @Json(name = "standing")
        STANDING(R.string.postureStanding),

        @Json(name = "lying down")
        LYING_DOWN(R.string.postureLyingDown),

        @Json(name = "semi-recumbent")
        SEMI_RECUMBANT(R.string.postureSemiRecumbent)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        // createFromParcel reads these seven fields in this exact order with matching readers, so
        // any change here must be mirrored there.
        dest.writeFromNullable(time) { writeLong(it) }
        dest.writeFromNullable(protocol) { writeList(it) }
        // The posture goes in as its constant name and comes back through Posture.valueOf, so
        // renaming a constant changes what older parcels decode to.
        dest.writeFromNullable(posture) { writeString(it?.name) }
        dest.writeFromNullable(heartRate) { writeInt(it) }
        // The reading writes its two ints into this same parcel, and they are read back by
        // BloodPressureValue.createFromParcel on that parcel.
        dest.writeFromNullable(value) { it?.writeToParcel(this, flags) }
    }

    companion object CREATOR : Parcelable.Creator<BloodPressureVital> {
        override fun createFromParcel(parcel: Parcel) =
            BloodPressureVital(
                parcel.readString(),
                parcel.readString(),
                parcel.readFromNullable { readLong() },
                parcel.readFromNullable { readArrayList(BloodPressureVital::class.java.classLoader) } as List<ProtocolStep>?,
                parcel.readFromNullable { Posture.valueOf(readString()!!) },
                parcel.readFromNullable { readInt() },
                parcel.readFromNullable { BloodPressureValue.createFromParcel(parcel) }
            )
        override fun newArray(size: Int) = arrayOfNulls<BloodPressureVital?>(size)
    }
}
