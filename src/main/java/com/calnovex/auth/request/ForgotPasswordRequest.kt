/*
 * JSON body with one email field, serialized by a Moshi-generated adapter.
 */
package com.calnovex.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(val email: String)
