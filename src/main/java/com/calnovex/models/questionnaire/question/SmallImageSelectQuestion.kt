/*
 * Models a selection question with small images. Its options come either from an explicit list or
 * from a select map paired with active and inactive image maps that use the same keys; withOptions
 * turns the map form into a list.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class SmallImageSelectQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question") refQuestion: String?,
    @Json(name = "options") options: List<ImageSelectionOption>?,
    validations: List<TextValue>?,
    val select: Map<String, String>?,
    @Json(name = "active_image") val activeImage: Map<String, String>?,
    @Json(name = "inactive_image") val inactiveImage: Map<String, String>?,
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
    override val options: List<ImageSelectionOption> = options ?: listOf()

    override fun withOptions(): QuestionV2 {
        if(!options.isNullOrEmpty()){
            return super.withOptions()
        }

        // No explicit options: build them from the select map and its image maps
        val options = if (select != null) {
            select.map {
                // Each select entry gets a fresh random id; select {"a":"Cat"} with activeImage
                // {"a":"x.png"} yields "Cat", "x.png" and "" for the absent inactive image.
                ImageSelectionOption(UUID.randomUUID().toString(), it.value, activeImage?.get(it.key) ?: "", inactiveImage?.get(it.key) ?: "", null)
            }
        } else null

        // The copy drops the three maps and turns a null question into ""; a null select gives
        // null options, which the constructor stores as empty.
        return SmallImageSelectQuestion(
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
            null,
            null,
            archive,
            categoryType
        )
    }
}
