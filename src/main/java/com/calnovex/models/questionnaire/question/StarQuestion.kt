/*
 * Models a star-rating selection question whose options come either from an explicit list or from
 * a label map; when no list is present, withOptions turns the label map into options.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class StarQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question") refQuestion: String?,
    @Json(name = "options") options: List<SelectionOptionV2>?,
    validations: List<TextValue>?,
    val label: Map<String, String>?,
    archive: Boolean?,
    @Json(name = "category_type") categoryType: String?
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
    archive = archive,
    categoryType = categoryType
) {
    /**
     * A missing list becomes empty, so the check in withOptions in effect tests for emptiness.
     */
    override val options: List<SelectionOptionV2> = options ?: listOf()

    override fun withOptions(): QuestionV2 {
        if(!options.isNullOrEmpty()){
            return super.withOptions()
        }

        // No explicit options: build them from the label map entries
        val options = if (label != null) {
            label.map {
                // The key becomes the value and the map value the description, each with a fresh
                // random id, so repeated calls give different ids; label {"1":"Poor"} yields value
                // "1" and description "Poor".
                SelectionOptionV2(id = UUID.randomUUID().toString(), value = it.key, description = it.value)
            }
        } else null

        // The copy passes null for label and uses "" in place of a null question.
        return StarQuestion(
            type,
            id,
            question ?: "",
            title,
            subheader,
            other,
            single,
            refQuestion,
            options,
            validations,
            null,
            archive,
            categoryType
        )
    }
}
