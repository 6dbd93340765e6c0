/*
 * Describes one question: a required id and question text, an optional type, validations and
 * charting data, and mutable value, answer and display fields that can change after decoding.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

@JsonClass(generateAdapter = true)
data class InnerQuestion(
    val option: Any?,
    val id: String,
    val question: String,
    val type: QuestionType?,
    val validations: List<TextValue>?,
    var value: Int?,
    var answer: Any?,
    var displayHistoryAnswer: String?,
    var validTranslationValue: String?,
    @Json(name = "charting_template") val chartingTemplate: String?,
    @Json(name = "charting_translation") val chartingTranslation: Map<String, String>?
)
