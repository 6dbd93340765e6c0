/*
 * Upload form values read from JSON. Every field is required except server_time, which may be
 * missing or null.
 */
package com.calnovex.utils.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadUrl(
    @Json(name = "public") val publicUrl: String,
    val key: String,
    val acl: String,
    val policy: String,
    val signature: String,
    val algorithm: String,
    val credential: String,
    val security: String,
    val date: String,
    @Json(name = "server_time") val serverTime: Long?
)
