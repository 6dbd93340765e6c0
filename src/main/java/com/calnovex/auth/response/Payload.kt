/*
 * Holds a required id string plus two Long values read from JSON keys exp and iat.
 */
package com.calnovex.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payload(
    val id: String,
    @Json(name = "exp")
    val expiry: Long,
    @Json(name = "iat")
    val issuedAt: Long
)
