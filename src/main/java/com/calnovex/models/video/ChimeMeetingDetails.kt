/*
 * Holds one JoinInfo read from the JSON key "JoinInfo".
 */
package com.calnovex.models.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChimeMeetingDetails(
    @Json(name = "JoinInfo") val joinInfo: JoinInfo
)
