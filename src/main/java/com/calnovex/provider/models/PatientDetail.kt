package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

/**
 * Every section may be absent, and list elements carry no declared type.
 */
@JsonClass(generateAdapter = true)
data class PatientDetail(
    val patient: Patient?,
    val event: List<*>?,
    val content: Content?,
    val schedule: List<*>?,
    val message: List<*>?,
    val ticket: List<*>?,
    val survey: List<*>?,
    val recommendation: List<*>?
)
