/*
 * Request body holding a provider and a confirmation token, sent under the JSON keys provider and
 * confirmation_token.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfirmNewDoctorRequest(
    val provider: String,
    @Json(name = "confirmation_token") val confirmationToken: String,
)
