/*
 * Holds a new password and the device string, and both are required.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPasswordRequest(
    val password: String,
    val device: String
)
