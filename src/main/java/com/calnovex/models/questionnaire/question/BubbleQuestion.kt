/*
 * Models a selection question whose answers can arrive either as structured options or as plain
 * option strings, and Moshi builds it from JSON through the matching adapter. withOptions turns
 * plain strings into structured options when none exist; otherwise it defers to SelectionQuestion.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class BubbleQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question")
    refQuestion: String?,
    options: List<SelectionOptionV2>?,
    validations: List<TextValue>?,
    val option: List<String>?,
    @Json(name = "question_image")
    val questionImage: String?,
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
) {
	// Without structured options, the plain option texts are turned into options with fresh ids.
	override fun withOptions(): QuestionV2 {
		// The options property below is never null, so this branch runs whenever the list is
		// empty, including when the JSON had no options key.
		return if (options.isNullOrEmpty())
			BubbleQuestion(
				type = type,
				id = id,
				question = question.orEmpty(),
				title = title,
				subheader = subheader,
				other = other,
				single = single,
				refQuestion = refQuestion,
				options = option?.map {
					// Each text gets a random UUID, so two calls give different ids; the copy
					// clears option and replaces a null question with an empty string.
					SelectionOptionV2(
						UUID
							.randomUUID()
							.toString(),
						it
					)
				},
				validations = validations,
				option = null,
				questionImage = questionImage,
				archive = archive,
				categoryType = categoryType
			)
		else super.withOptions()
	}

	/**
	 * Replaces a null constructor argument with an empty list, so readers of options never see
	 * null.
	 */
	override val options: List<SelectionOptionV2> = options ?: emptyList()
}
