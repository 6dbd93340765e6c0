/*
 * Carries a single token, sent and read under the JSON key provider_fcm.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateFcmTokenRequest(
        @Json(name = "provider_fcm") val token: String
)
