/*
 * Holds login credentials plus a device string, and mfa defaults to PHONE and duration to null
 * when omitted.
 */
package com.calnovex.auth.request

import app.auth.mfa.MFAMode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val email: String,
    val password: String,
    val device: String,
    val mfa: MFAMode = MFAMode.PHONE,
    val duration: Long? = null,
)
