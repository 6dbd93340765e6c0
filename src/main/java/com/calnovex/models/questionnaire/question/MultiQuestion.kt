/*
 * Describes a question that nests further QuestionV2 entries in questions, which is the only
 * required list here. The remaining values are forwarded to QuestionV2, with validations moved
 * ahead of question in that call.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiQuestion(
        type: QuestionType,
        id: String,
        question: String?,
        title: String?,
        subheader: String?,
        other: Boolean?,
        validations: List<TextValue>?,
        val questions: List<QuestionV2>,
        archive: Boolean?,
        @Json(name = "category_type")
        categoryType: String?
) : QuestionV2(type, id, validations, question, title, subheader, other, archive, categoryType)
