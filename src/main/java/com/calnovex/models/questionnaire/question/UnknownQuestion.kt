/*
 * Models a question with only the shared fields, each passed unchanged to QuestionV2; it is open,
 * so other question types may extend it.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

@JsonClass(generateAdapter = true)
open class UnknownQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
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
