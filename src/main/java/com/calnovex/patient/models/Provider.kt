/*
 * Holds a provider's profile strings, specialization, name, optional image and provider value, and
 * can be read from JSON or sent through an Android Parcel. writeToParcel and ProviderCreator must
 * handle the fields in the same order, because a Parcel is read back by position.
 */
package com.calnovex.patient.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(
    val profile: List<String>,
    val specialization: String,
    val name: String,
    val image: String?,
    val provider: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Provider> = ProviderCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(profile)
        dest.writeString(specialization)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(provider)
    }

    class ProviderCreator : Parcelable.Creator<Provider> {
        /**
         * Every read except image is forced non-null with !!, so a parcel carrying null in any
         * other slot throws.
         */
        override fun createFromParcel(parcel: Parcel): Provider = Provider(
            profile = parcel.createStringArrayList()!!,
            specialization = parcel.readString()!!,
            name = parcel.readString()!!,
            image = parcel.readString(),
            provider = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
    }
}
