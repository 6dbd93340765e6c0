/*
 * Data model with a required id and type and an optional subtitle and title.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Exercise (
    val id : String,
    val subtitle: String?,
    val title : String?,
    val type : String
)
