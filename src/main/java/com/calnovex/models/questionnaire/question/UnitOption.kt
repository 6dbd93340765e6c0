/*
 * Holds one unit choice, an id plus optional value, answer and display text, parsed from JSON by a
 * generated Moshi adapter and sent between Android components as a Parcelable.
 */
package com.calnovex.models.questionnaire.question

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.questionnaire3.HasId

@JsonClass(generateAdapter = true)
data class UnitOption(
    override val id: String,
    val value: String?,
    val answer: String?,
    @Json(name = "display_text")
    val displayText: String?,
) : HasId, Parcelable {
    override fun describeContents() = 0
    /**
     * Fields go out in declaration order and createFromParcel reads them back in that same order,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(value)
        writeString(answer)
        writeString(displayText)
    }

    // The string form is the JSON representation
    override fun toString(): String =
        Moshi.Builder().build().adapter(UnitOption::class.java).toJson(this)

    companion object CREATOR : Parcelable.Creator<UnitOption> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The id is forced non-null because it is written first from a non-null property.
            UnitOption(
                readString()!!,
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<UnitOption?> =
            arrayOfNulls(size)
    }
}
