/*
 * Holds one selectable answer with a required id and an optional value, description and
 * questionnaire, and moves it through Moshi JSON and Android Parcels.
 */
package com.calnovex.models.questionnaire.question

import android.os.Parcel
import android.os.Parcelable
import app.questionnaire3.HasId
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
open class SelectionOptionV2(
  override val id: String,
  val value: String?,
  val description: String? = null,
  val questionnaire: String? = null
) : HasId, Parcelable {
  override fun describeContents() = 0
  override fun toString(): String {
    // Builds a fresh Moshi on each call, so toString returns the option as JSON text.
    val moshi = Moshi.Builder().build()
    val adapter = moshi.adapter(SelectionOptionV2::class.java)
    return adapter.toJson(this)
  }
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SelectionOptionV2> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<SelectionOptionV2> {
    override fun createFromParcel(parcel: Parcel): SelectionOptionV2 {
      // Reads fields in the same order that writeToParcel writes them; a null id in the parcel
      // throws at the !!.
      return SelectionOptionV2(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SelectionOptionV2?> {
      return arrayOfNulls(size)
    }

  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(value)
    dest.writeString(description)
    dest.writeString(questionnaire)
  }
}
