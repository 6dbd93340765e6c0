/*
 * Activity record with a required id and an optional, nullable title.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activity(
    val id:String, val title:String?
)
