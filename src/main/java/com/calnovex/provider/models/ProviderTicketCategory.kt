/*
 * One ticket category parsed from JSON; category_id maps to categoryId, and subtitle, icon and
 * placeholder may be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderTicketCategory(
    @Json(name = "category_id") val categoryId: Int,
    val id: String,
    val title: String,
    val subtitle: String?,
    val icon: String?,
    val placeholder: String?,
)
