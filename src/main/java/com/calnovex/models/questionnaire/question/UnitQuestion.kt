/*
 * Describes a question offering unit choices: its options and select lists are kept as its own
 * properties, while every other JSON field is handed to QuestionV2.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

@JsonClass(generateAdapter = true)
class UnitQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    val options: List<UnitOption>?,
    validations: List<TextValue>?,
    val select: List<String>?,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?
) : QuestionV2(
    type,
    id,
    validations,
    question,
    title,
    subheader,
    other,
    archive,
    categoryType
)
