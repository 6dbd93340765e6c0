package com.calnovex.patient.models.response

import json.JsonClass

/**
 * Both fields are optional. T comes from the type argument supplied at each use.
 */
@JsonClass(generateAdapter = true)
data class EventResponse<T>(
    val event: T?,
    val next: String?
)
