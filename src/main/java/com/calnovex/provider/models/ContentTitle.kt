/*
 * Wraps a nullable title that can be read from JSON through Moshi and passed between Android
 * components as a `Parcelable`. The parcel format is a single string, written by `writeToParcel`
 * and read back by `ParcelCreator`, which is exposed through `CREATOR`. `equals`, `hashCode` and
 * `toString` compare and print the title alone.
 */
package com.calnovex.provider.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentTitle(
    val title: String?
):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // `writeString` accepts null and `readString` returns it, so a null title survives the
        // round trip.
        dest.writeString(title)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentTitle) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, consistent with `equals` treating two null titles as equal.
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ContentTitle(title=$title)"
    }

    class ParcelCreator : Parcelable.Creator<ContentTitle>{
        /**
         * Must read values in the order `writeToParcel` writes them; adding a property needs both
         * sides changed together.
         */
        override fun createFromParcel(parcel: Parcel): ContentTitle {
            return ContentTitle(parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentTitle?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * `JvmField` makes `CREATOR` a plain static field, which is where Android's `Parcelable`
         * machinery looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentTitle> =  ParcelCreator()
    }
}
