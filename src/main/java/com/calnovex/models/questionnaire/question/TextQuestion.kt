/*
 * Declares a text-answer question whose constructor passes every field through to QuestionV2, with
 * category_type mapped onto categoryType.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

/**
 * No parameter has a default, so its adapter constructs it directly, without a defaults bitmask.
 */
@JsonClass(generateAdapter = true)
class TextQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?,
) : QuestionV2(
    type = type,
    id = id,
    validations = validations,
    question = question,
    title = title,
    subheader = subheader,
    other = other,
    archive = archive,
    categoryType = categoryType,
)
