/*
 * Carries one learning article, decoded from JSON through its annotation and passed between
 * Android components as a Parcelable. The parcel layout is written by hand: the secondary
 * constructor must read fields in exactly the order writeToParcel writes them, or every later
 * field is misread.
 */
package com.calnovex.patient.models.learn

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
        val author: String?,
        val id: String,
        val image: String?,
        val length: Int?,
        val markdown: String,
        val title: String,
        val type: String,
        val upload: List<String>?,
        val source: String?,
        @Json(name = "inline_video") val inlineVideo: List<InlineVideo>?,
        val disclaimer: String?
) : BaseModel(), Parcelable {
    /**
     * Required strings use !!, so a parcel holding null for id, markdown, title or type throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            // a leading 0/1 marker tells whether the value follows
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Mirrors writeToParcel: after the 1 marker come the element count and then each
                // video's own parcel data, so a two-video list is read as 1, 2, video, video.
                val count = parcel.readInt()
                ArrayList<InlineVideo>(count).apply {
                    for (i in 0 until count) {
                        add(InlineVideo.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(id)
        parcel.writeString(image)
        // Example: length 42 is written as 1 then 42, and null as a lone 0, matching the reader.
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }
        parcel.writeString(markdown)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeStringList(upload)
        parcel.writeString(source)
        if (inlineVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inlineVideo.size)
            for (video in inlineVideo) {
                video.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this object through the CREATOR name; newArray only allocates a null-filled
     * array.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
