/*
 * Holds the activity dashboard payload: walking data, articles, three generic activity groups and
 * an optional event list.
 */
package com.calnovex.patient.models.activities

import com.calnovex.patient.models.learn.Article
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityDashboardResponse(

    val walking: Walking = Walking(),

    val article: ActivityInfo<Article>,

    val exercise: ActivityInfo<GenericActivity>,

    val yoga: ActivityInfo<GenericActivity>,

    val mindfulness: ActivityInfo<GenericActivity>,

    @Json(name = "event")
    val data: List<PhysicalActivity>?
)
