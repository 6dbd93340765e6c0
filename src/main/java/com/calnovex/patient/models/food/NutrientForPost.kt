/*
 * Pairs a nutrient id and unit with an optional value. Parcelize makes it parcelable, and Moshi
 * generates its JSON adapter.
 */
package com.calnovex.patient.models.food

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NutrientForPost(val id: Int, val value: Float?, val unit: String) : Parcelable
