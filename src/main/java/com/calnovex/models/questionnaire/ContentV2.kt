/*
 * Top-level payload holding an optional map from string keys to QuestionnaireV2 entries.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentV2(
    val questionnaire: Map<String, QuestionnaireV2>?
)
