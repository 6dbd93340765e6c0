/*
 * Holds one help video entry; only id and type are non-null, and the JSON key thumb_image is read
 * into thumbImage.
 */
package com.calnovex.help.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val image: String?,
    @Json(name = "thumb_image")
    val thumbImage: String?,
    val title: String?,
    val type: String,
    val description: List<String>?,
    val url: String?
)
