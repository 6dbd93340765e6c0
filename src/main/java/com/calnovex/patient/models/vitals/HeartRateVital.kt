/*
 * Describes one heart-rate entry: the shared vital fields, a question with its type and options, a
 * measurement location, a regular flag and an integer value.
 */
package com.calnovex.patient.models.vitals

import android.os.Parcelable
import models.ProtocolStep
import models.Vital2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * value is the only non-null property, so every instance carries a reading even when all other
 * fields are null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class HeartRateVital(
    override val id: String?,
    override val type: String?,
    override val time: Long?,
    override val protocol: List<ProtocolStep>?,
    val question: String?,
    @Json(name = "question_type")val questionType: String?,
    val option: List<String>?,
    @Json(name = "measurement_location")val measurementLocation: String?,
    @Json(name = "regular")val isRegular: Boolean?,
    val value:Int
): Vital2(), Parcelable
