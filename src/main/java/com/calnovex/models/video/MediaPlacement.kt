/*
 * Holds seven required string URLs under JSON keys that match the property names exactly, with no
 * @Json renaming.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaPlacement(
    val AudioFallbackUrl: String,
    val AudioHostUrl: String,
    val ScreenDataUrl: String,
    val ScreenSharingUrl: String,
    val ScreenViewingUrl: String,
    val SignalingUrl: String,
    val TurnControlUrl: String,
)
