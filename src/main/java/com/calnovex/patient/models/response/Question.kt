/*
 * Describes one questionnaire question, deserialized from JSON with defaults for most fields and
 * passed between Android components as a Parcelable. writeToParcel flattens every property into
 * the parcel in declaration order, and ParcelCreator.createFromParcel reads them back in exactly
 * that order, so the two methods must change together. Nullable integers and maps are preceded by
 * a 0/1 presence flag; maps are also followed by their size and then alternating key and value
 * strings. The selection type travels as its enum name and is resolved again with valueOf.
 */
package com.calnovex.patient.models.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.picker.SelectionMode

@JsonClass(generateAdapter = true)
data class Question(
    val other: Boolean = false,
    val question: String,
    val single: Boolean = false,
    val id: String? = null,
    val type: SelectionMode = SelectionMode.DEFAULT,
    var option: List<String>? = ArrayList(),
    var value: Int? = null,
    val min: Int? = null,
    val max: Int? = null,
    val label: Map<String, String>? = null,
    val select: Map<String, String>? = null,
    @Json(name = "active_image") val activeImage: Map<String, String>? = null,
    @Json(name = "inactive_image") val inactiveImage: Map<String, String>? = null,
    val start: String? = null,
    val end: String? = null,
    var answer: Map<String, String>?
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 because the read side tests the int against zero.
        dest.writeInt(if (other) 1 else 0)
        dest.writeString(question)
        dest.writeInt(if (single) 1 else 0)
        dest.writeString(id)
        // Stored by name; createFromParcel turns it back with valueOf, which throws for a name
        // that is not a SelectionMode constant.
        dest.writeString(type.name)
        dest.writeStringList(option)
        // The presence flag comes first: 0 means null and nothing follows, 1 means the int
        // follows. So value 5 writes 1 then 5, and null writes just 0.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value!!)
        }
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(min!!)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max!!)
        }
        // Each map is written as flag 1, its entry count, then a key and a value per entry; a map
        // {"a":"x","b":"y"} writes 1, 2, "a", "x", "b", "y".
        if (label == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(label!!.size)
            for ((key, value1) in label!!) {
                dest.writeString(key)
                dest.writeString(value1)
            }
        }
        if (select == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(select!!.size)
            for ((key, value) in select!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (activeImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(activeImage!!.size)
            for ((key, value) in activeImage!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (inactiveImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inactiveImage!!.size)
            for ((key, value) in inactiveImage!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        // start and end are plain nullable strings, written without a flag because writeString
        // records null itself.
        dest.writeString(start)
        dest.writeString(end)
        if (answer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(answer!!.size)
            for ((key, value) in answer!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    /**
     * Rebuilds a Question by reading fields in the same sequence writeToParcel wrote them; any
     * skipped or extra read shifts every later field.
     */
    class ParcelCreator : Parcelable.Creator<Question> {
        // Map entries are read as they were written, nulls included.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Question {
            val other = parcel.readInt() != 0
            val question = parcel.readString()
            val single = parcel.readInt() != 0
            val id = parcel.readString()
            // The non-null assertion and valueOf both throw if the stored name is missing or
            // unknown.
            val type = SelectionMode.valueOf(parcel.readString()!!)
            // createStringArrayList returns null when writeStringList was given null, so option
            // stays nullable across the trip.
            val option = parcel.createStringArrayList()
            // The flag is read first, and only a nonzero flag consumes a second int, mirroring the
            // optional write.
            val value = if (parcel.readInt() == 0) null else parcel.readInt()
            val min = if (parcel.readInt() == 0) null else parcel.readInt()
            val max = if (parcel.readInt() == 0) null else parcel.readInt()
            val label: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, which matches the
                // source map's iteration order.
                val labelMap: MutableMap<String?, String?> = LinkedHashMap(length)
                for (i in 0 until length) {
                    labelMap[parcel.readString()] = parcel.readString()
                }
                labelMap as Map<String, String>
            }
            val select: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val selectMap: MutableMap<String?, String?> = LinkedHashMap(length)
                for (i in 0 until length) {
                    selectMap[parcel.readString()] = parcel.readString()
                }
                selectMap as Map<String, String>
            }
            val activeImage: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val activeImageLength = parcel.readInt()
                val activeImageMap: MutableMap<String?, String?> =
                    LinkedHashMap(activeImageLength)
                for (i in 0 until activeImageLength) {
                    activeImageMap[parcel.readString()] = parcel.readString()
                }
                activeImageMap as Map<String, String>
            }
            val inactiveImage: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val inactiveImageLength = parcel.readInt()
                val inactiveImageMap: MutableMap<String?, String?> =
                    LinkedHashMap(inactiveImageLength)
                for (i in 0 until inactiveImageLength) {
                    inactiveImageMap[parcel.readString()] = parcel.readString()
                }
                inactiveImageMap as Map<String, String>
            }
            val start = parcel.readString()
            val end = parcel.readString()
            val answer: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                val ans: MutableMap<String?, String?> = LinkedHashMap(length)
                for (i in 0 until length) {
                    ans[parcel.readString()] = parcel.readString()
                }
                ans as Map<String, String>
            }
            // question is required, so a null string read for it throws here; every other field is
            // passed positionally in constructor order.
            return Question(
                other,
                question!!,
                single,
                id,
                type,
                option,
                value,
                min,
                max,
                label,
                select,
                activeImage,
                inactiveImage,
                start,
                end,
                answer
            )
        }

        /**
         * Used to allocate arrays of parcelled Questions; every slot starts null.
         */
        override fun newArray(i: Int): Array<Question?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Question, which is where Android's
         * Parcelable lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = ParcelCreator()
    }
}
