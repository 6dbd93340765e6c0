/*
 * Adds an optional list of DateField prompts to the data held by QuestionV2. It extends QuestionV2
 * directly, not SelectionQuestion, so its constructor passes no single or ref_question values.
 */
package com.calnovex.models.questionnaire.question

import app.text3.DateField
import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DateQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    validations: List<TextValue>?,
    val prompt: List<DateField>?,
    archive: Boolean?,
    @Json(name = "category_type")
    categoryType: String?
) : QuestionV2(
    type,
    id,
    validations,
    question,
    title,
    subheader,
    other,
    archive,
    categoryType,
)
