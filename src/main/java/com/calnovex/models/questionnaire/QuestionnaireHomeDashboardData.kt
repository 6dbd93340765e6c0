/*
 * Pairs a required list of events that carry untyped answers with required QuestionnaireV2
 * content.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionnaireHomeDashboardData(
    val event: List<QnnaireEvent<Any>>,
    val content: QuestionnaireV2
)
