/*
 * Device and account details sent as JSON, with snake_case keys for the multi-word fields;
 * deviceTime is the only non-null property, so it is the one field a decoded object must carry.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
        @Json(name = "device_model")
        val deviceModel: String?,
        @Json(name = "device_brand")
        val deviceBrand: String?,
        @Json(name = "screen_size")
        val screenSize: String?,
        @Json(name = "device_timezone")
        val deviceTimezone: String?,
        @Json(name = "device_time")
        val deviceTime: Long,
        @Json(name = "server_time")
        val serverTime: Long?,
        @Json(name = "app_version")
        val appVersion: String?,
        @Json(name = "fcm_token")
        val fcmToken: String?,
        val platform: String?,
        val os: String?,
        val email: String?,
        val phone: String?,
)
