/*
 * Declares a video question. The shared question fields go to QuestionV2, while the video URL and
 * thumbnail are its own properties under the JSON keys video and video_image.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue

/**
 * Arguments reach QuestionV2 in QuestionV2's own order, with validations third.
 */
@JsonClass(generateAdapter = true)
class VideoQuestion(type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    validations: List<TextValue>?,
    @Json(name = "video") val videoUrl: String?,
    @Json(name = "video_image") val prevThumbNail: String?,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?,
) : QuestionV2(type,
    id,
    validations,
    question,
    title,
    subheader,
    other,
    archive,
    categoryType)
