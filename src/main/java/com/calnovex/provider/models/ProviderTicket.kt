/*
 * Holds one ticket parsed by Moshi, mapping the JSON keys "auth" and "category_id" onto patientId
 * and categoryId; only phone and provider may be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dashboard.items.TicketStatus

@JsonClass(generateAdapter = true)
data class ProviderTicket(
    @Json(name = "auth") val patientId: String,
    @Json(name = "category_id") val categoryId: Int,

    val text: String,
    val phone: String?,

    val id: String,
    val provider: String?,
    val status: TicketStatus
)
