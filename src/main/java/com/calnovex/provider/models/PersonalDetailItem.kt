/*
 * Holds one person's contact details, icon and questionnaire state as a list item that can travel
 * through an Android Parcel. writeToParcel flattens the fields in a fixed order, and
 * PersonalDetailItemCreator reads them back in that same order, so the two must always change
 * together. Each nullable number is written as a 0/1 presence flag, followed by its value only
 * when it is present.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.items.ListItem

data class PersonalDetailItem(
    val name: String,
    val email: String?,
    val phone: String?,
    val isEmailVerified: Boolean,
    val icon: Int,
    val iconColor: Int?,
    val qnnaireStatus: QnnaireProgress.QnnaireStatus,
    val nextSchedule: Long?
) : ListItem() {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(phone)
        // Written as an int because the reader treats any non-zero value as true.
        dest.writeInt(if (isEmailVerified) 1 else 0)
        dest.writeInt(icon)
        if (iconColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconColor)
        }
        // Stored by enum name, so renaming a status constant makes valueOf throw when an older
        // name is read.
        dest.writeString(qnnaireStatus.name)
        if (nextSchedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(nextSchedule)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalDetailItem> = PersonalDetailItemCreator()
    }

    class PersonalDetailItemCreator : Parcelable.Creator<PersonalDetailItem> {
        /**
         * Reads mirror writeToParcel step by step; for example, a null iconColor writes only the
         * flag 0, so the next read is the status string, not a colour.
         */
        override fun createFromParcel(source: Parcel) = PersonalDetailItem(
                name = source.readString()!!,
                email = source.readString(),
                phone = source.readString(),
                isEmailVerified = source.readInt() != 0,
                icon = source.readInt(),
                iconColor = if (source.readInt() == 0) null else source.readInt(),
                qnnaireStatus = QnnaireProgress.QnnaireStatus.valueOf(source.readString()!!),
                nextSchedule = if (source.readInt() == 0) null else source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<PersonalDetailItem?>(size)
    }
}
