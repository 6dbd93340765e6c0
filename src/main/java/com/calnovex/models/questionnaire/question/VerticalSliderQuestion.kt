/*
 * Models a slider question whose choices come either as an explicit options list or implied by a
 * max count and a label map. withOptions turns the implied form into explicit options in a new
 * instance and otherwise defers to SelectionQuestion.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import app.text3.QuestionType
import app.text3.TextValue

@JsonClass(generateAdapter = true)
class VerticalSliderQuestion(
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
    val label: Map<String, String>?,
    val max: Int?,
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
    categoryType
) {
    override fun withOptions(): QuestionV2 {
        if (options.isNullOrEmpty()) {
            // Without explicit options, one option per slider step is built from max or the labels
            val size = max ?: label?.size ?: 0
            // Each call makes fresh random ids, so ids differ between calls.
            val sliderOptions = (0 until size).map { i ->
                SelectionOptionV2(
                    id = UUID.randomUUID().toString(),
                    value = "$i",
                    description = label?.get("$i")
                )
            }
            // label and max are cleared since the options now carry them; a null question becomes
            // an empty string.
            return VerticalSliderQuestion(
                type = type,
                id = id,
                question = question ?: "",
                title = title,
                subheader = subheader,
                other = other,
                single = single,
                refQuestion = refQuestion,
                options = sliderOptions,
                validations = validations,
                label = null,
                max = null,
                archive = archive,
                categoryType = categoryType
            )
        }
        return super.withOptions()
    }

    /**
     * A null options argument becomes an empty list, which is what withOptions tests.
     */
    override val options: List<SelectionOptionV2> = options ?: emptyList()
}
