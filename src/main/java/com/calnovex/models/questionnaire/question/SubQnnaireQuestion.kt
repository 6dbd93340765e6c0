package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

/**
 * A question that references a sub-questionnaire.
 *
 * The [contentId] field maps to the `questionnaire` JSON property.
 */
@JsonClass(generateAdapter = true)
class SubQnnaireQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String? = null,
    subheader: String? = null,
    other: Boolean? = null,
    validations: List<TextValue>? = null,
    @Json(name = "questionnaire") val contentId: String,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?,
) : QuestionV2(
    type = type,
    id = id,
    validations = validations,
    question = question ?: "",
    title = title,
    subheader = subheader,
    other = other,
    archive = archive,
    categoryType = categoryType,
)
