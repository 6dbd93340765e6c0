/*
 * Holds the result of setting a password: type, phone and the nested token are required, while
 * phone_verified, light and email_token may be null.
 */
package com.calnovex.patient.models.response

import com.calnovex.patient.models.response.auth.RegisterResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPasswordResponse(
        val type: String, val phone: String,
        @Json(name = "phone_verified") val phoneVerified: Boolean?,
        val light: Boolean?,
        @Json(name = "email_token")
        val emailToken: String?,
        val token: RegisterResponse,
)
