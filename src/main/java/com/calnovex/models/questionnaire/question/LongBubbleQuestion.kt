/*
 * Models a selection question with an optional question_image; the options list is stored as
 * received and exposed in two ways.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LongBubbleQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question") refQuestion: String?,
    options: List<SelectionOptionV2>?,
    validations: List<TextValue>?,
    @Json(name = "question_image") val questionImage: String?,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?
) : SelectionQuestion(
    type = type,
    id = id,
    validations = validations,
    question = question,
    title = title,
    subheader = subheader,
    other = other,
    single = single,
    refQuestion = refQuestion,
    archive = archive,
    categoryType = categoryType
) {

    /**
     * Stores the constructor's options unchanged, null included.
     */
    private val optionList: List<SelectionOptionV2>? = options

    /**
     * Callers always get a list here, with null turned into an empty one.
     */
    override val options: List<SelectionOptionV2>
        get() = optionList.orEmpty()

    /**
     * Returns the stored value, keeping null distinct from an empty list.
     */
    val rawOptions: List<SelectionOptionV2>?
        get() = optionList
}
