/*
 * Symptom definition holding a list of Questions, which Moshi can build from JSON and Android can
 * pass through a Parcel. writeToParcel and createFromParcel must use the same field order: id, the
 * question count and each Question, name, image, type, title, a presence flag with the optional
 * time, then profiles.
 */
package com.calnovex.patient.models.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymptomContent(val id: String, val question: List<Question>, val name: String?, val image: String?, val type: String, val title: String?, var latestRecordedTime: Long?, val profiles: List<String>?) : Cloneable, Parcelable {
    /**
     * super.clone makes a shallow copy, so the clone shares the question and profiles lists with
     * the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count tells createFromParcel how many Question records to read back.
        parcel.writeInt(question.size)
        question.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(type)
        parcel.writeString(title)
        val latest = latestRecordedTime
        // A 0 or 1 flag goes before the Long because a Parcel has no nullable Long;
        // createFromParcel reads the flag first.
        if (latest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(latest)
        }
        parcel.writeStringList(profiles)
    }

    companion object CREATOR : Parcelable.Creator<SymptomContent> {
        override fun createFromParcel(parcel: Parcel): SymptomContent {
            // id and type were written from non-null properties, so the !! reads expect a parcel
            // produced by writeToParcel.
            val id = parcel.readString()
            val size = parcel.readInt()
            val question = mutableListOf<Question>()
            for (i in 0 until size) {
                question.add(Question.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates named arguments in the order written, which keeps these reads
            // aligned with the write order.
            return SymptomContent(
                    id = id!!,
                    question = question,
                    name = parcel.readString(),
                    image = parcel.readString(),
                    type = parcel.readString()!!,
                    title = parcel.readString(),
                    latestRecordedTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    profiles = parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<SymptomContent?> {
            return arrayOfNulls(size)
        }
    }
}
