/*
 * Models a video consent question that adds a video link and a preview image to the QuestionV2
 * fields it forwards.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InformedVideoConsentQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    validations: List<TextValue>?,
    @Json(name = "video_consent")
    val videoUrl: String?,
    @Json(name = "video_image")
    val prevThumbNail: String?,
    archive: Boolean?,
    @Json(name = "category_type")
    categoryType: String?,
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
