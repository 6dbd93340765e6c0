/*
 * Holds the events read from the JSON key "event", plus optional ContentV2 content and an optional
 * next string.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestionnaireResponseV2(
    @Json(name = "event") var qnnaireEvents: List<QnnaireEvent<Any>>?,
    val content: ContentV2?,
    val next: String?
)
