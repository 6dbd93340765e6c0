/*
 * Data model holding a required id and optional activity, item and vital lists.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature (
    val activity: List<Activity>?,
    val id : String,
    val item : List<Item>?,
    val vital : List<Vital>?
)
