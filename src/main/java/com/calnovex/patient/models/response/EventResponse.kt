/*
 * Holds an optional event of type T and an optional next string.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventResponse<T>(
    val event: T?,
    val next: String?
)
