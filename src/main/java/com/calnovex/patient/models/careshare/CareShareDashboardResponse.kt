/*
 * Dashboard payload with optional text plus a required progress list, a content block and an event
 * list of ItemInfo items.
 */
package com.calnovex.patient.models.careshare

import com.squareup.moshi.JsonClass
import app.model3.ItemInfo

@JsonClass(generateAdapter = true)
class CareShareDashboardResponse(
    val text: String?,
    val progress: List<CareShareProgress>,
    val content: CareShareContent,
    val event: List<ItemInfo>
)
