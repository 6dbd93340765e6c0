package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

/**
 * Every section may be absent.
 */
@JsonClass(generateAdapter = true)
data class PatientDetail(
    val patient: Patient?,
    val event: List<Event>?,
    val content: Content?,
    val schedule: List<Schedule>?,
    val message: List<ProviderMessage>?,
    val ticket: List<Ticket>?,
    val survey: List<SurveyEvent>?,
    val recommendation: List<Recommendation>?
)
