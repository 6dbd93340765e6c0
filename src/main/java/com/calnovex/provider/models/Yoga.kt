/*
 * Describes a yoga entry with required id, title and type strings.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Yoga(
    val id: String,
    val title: String,
    val type: String
)
