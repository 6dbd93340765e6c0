/*
 * Moshi JSON model with a status and a comment, either of which may be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PatchTicketRequest(
    val status: String?,
    val comment: String?
)
