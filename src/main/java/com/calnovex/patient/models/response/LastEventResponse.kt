/*
 * Holds the "last_event" JSON object as a map of string keys to T values.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LastEventResponse<T>(
    @Json(name = "last_event")
    val lastEvent: Map<String?, T>?
)
