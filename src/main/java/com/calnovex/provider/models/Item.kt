/*
 * Data model with a required id and optional text.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item (
    val id : String,
    val text : String?
)
