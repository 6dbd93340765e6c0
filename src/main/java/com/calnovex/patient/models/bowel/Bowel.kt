/*
 * Holds one logged bowel movement record, Parcelable for passing between Android components and
 * read or written as JSON by BowelJsonAdapter.
 */
package com.calnovex.patient.models.bowel

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import m4.ExperienceType
import m4.PainType
import m4.StoolColor
import com.calnovex.patient.models.food.LifestyleType

/**
 * Only type has a default, so JSON without it gets EXCRETION.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Bowel(
    val time: Long,
    val form: Int?,
    val color: StoolColor?,
    val speed: String?,
    val volume: String?,
    val blood: Boolean?,
    val mucus: Boolean?,
    val type: LifestyleType = LifestyleType.EXCRETION,
    val experience: List<ExperienceType?>?,
    val pain: List<PainType?>?,
    val id: String?,
) : Parcelable
