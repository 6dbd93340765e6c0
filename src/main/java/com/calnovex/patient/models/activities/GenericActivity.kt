/*
 * Carries one activity's display data (text, media strings and optional intensity, location and
 * position enums) so it can be decoded from JSON by the generated Moshi adapter and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel share no state,
 * so they must agree on the field order and on how nullable enums are stored.
 */
package com.calnovex.patient.models.activities

import android.os.Parcel
import android.os.Parcelable
import app.common.list.ActivityType
import app.common.list.Intensity
import app.common.list.Location
import app.common.list.Position
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericActivity(
    val description: String?,
    val id: String,
    val image: String,
    val intensity: Intensity?,
    val length: String?,
    val location: Location?,
    val position: Position?,
    val title: String,
    val type: ActivityType,
    val video: String?,
    val audio: String?,
    val author: String?,
    val preview: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericActivity> = Creator()
    }

    class Creator : Parcelable.Creator<GenericActivity> {
        /**
         * The reads follow writeToParcel's order. The !! on id, image, title and type relies on
         * the writer having stored them non-null. valueOf throws if a stored name no longer
         * matches an enum constant.
         */
        override fun createFromParcel(source: Parcel) = GenericActivity(
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() != 0) Intensity.valueOf(source.readString()!!) else null,
            source.readString(),
            if (source.readInt() != 0) Location.valueOf(source.readString()!!) else null,
            if (source.readInt() != 0) Position.valueOf(source.readString()!!) else null,
            source.readString()!!,
            ActivityType.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString())

        override fun newArray(size: Int) = arrayOfNulls<GenericActivity?>(size)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(image)
        // Each nullable enum is written as the flag 1 followed by its name, or as the flag 0
        // alone. createFromParcel depends on this.
        if (intensity != null) {
            dest.writeInt(1)
            dest.writeString(intensity.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(length)
        if (location != null) {
            dest.writeInt(1)
            dest.writeString(location.name)
        } else {
            dest.writeInt(0)
        }
        if (position != null) {
            dest.writeInt(1)
            dest.writeString(position.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeString(video)
        dest.writeString(audio)
        dest.writeString(author)
        dest.writeString(preview)
    }

}
