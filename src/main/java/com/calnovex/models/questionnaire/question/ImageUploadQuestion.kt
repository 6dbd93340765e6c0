/*
 * Models a question that asks for an image upload. It adds no fields of its own and forwards every
 * constructor argument, including the category_type value, to QuestionV2.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageUploadQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    @Json(name = "category_type")
    categoryType: String?,
    archive: Boolean?,
) : QuestionV2(
        type = type,
        id = id,
        question = question,
        title = title,
        subheader = subheader,
        other = other,
        validations = validations,
        archive = archive,
        categoryType = categoryType
)
