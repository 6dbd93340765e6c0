/*
 * Moshi-mapped model of a recommendation record; only id and schedule_id are required, while the
 * lists and the feedback map may be null or absent.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendation(
    val id: String,
    @Json(name = "schedule_id")
    val scheduleId:String,
    @Json(name = "feedback_enabled")
    val feedbackEnabled:List<String>?,
    val history:List<RecommendationItem>?,
    val recommendation:List<RecommendationItem>?,
    val feedback:Map<String,String>?,
    val meta:List<Meta>?
)
