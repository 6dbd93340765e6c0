/*
 * Carries a category id, message text and optional phone and provider for JSON exchange.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ticket(
    @Json(name = "category_id")
    val categoryId: String,
    val text: String,
    val phone: String?,
    val provider: String?
)
