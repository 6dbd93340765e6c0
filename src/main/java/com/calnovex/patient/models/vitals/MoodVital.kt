/*
 * Records one mood entry: the shared vital fields, a required mood and an optional list of strings
 * read from "mood_impact"; it is parcelable and JSON-serialisable.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcelable
import core.Mood
import models.ProtocolStep
import models.Vital2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MoodVital(
    override val id: String?,
    override val type: String?,
    override val time: Long?,
    override val protocol: List<ProtocolStep>?,
    val mood: Mood,
    @Json(name = "mood_impact") val moodImpact: List<String>?
): Vital2(), Parcelable {
    companion object
}
