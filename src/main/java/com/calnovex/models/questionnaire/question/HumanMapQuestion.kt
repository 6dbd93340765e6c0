/*
 * Declares a selection question that adds an optional subType, read from the sub_type key, to the
 * data SelectionQuestion holds. Unlike BubbleQuestion, it overrides neither withOptions nor
 * options, so it keeps SelectionQuestion's behaviour for both.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HumanMapQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question")
    refQuestion: String?,
    @Json(name = "sub_type") val subType: String?,
    archive: Boolean?,
    @Json(name = "category_type")
    categoryType: String?
) : SelectionQuestion(
    type,
    id,
    validations,
    question,
    title,
    subheader,
    other,
    single,
    refQuestion,
    archive,
    categoryType,
)
