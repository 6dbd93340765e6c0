/*
 * Carries an option's id and display value through Bundles. writeToParcel writes id then value,
 * and the Creator reads two strings back in that same order, so the two must change together.
 * Either field may be null.
 */
package app.provider

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals compares both id and value, while the sheet matches options by id alone.
 */
data class SelectionOptionData(private val id: String?, private val value: String?) :
    Parcelable {
    fun getId(): String? {
        return id
    }

    fun getValue(): String? {
        return value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.value)
    }

    class Creator : Parcelable.Creator<SelectionOptionData> {
        override fun createFromParcel(source: Parcel): SelectionOptionData {
            return SelectionOptionData(
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectionOptionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionOptionData> = Creator()
    }
}
