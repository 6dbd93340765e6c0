/*
 * Models a selection question with large images whose options arrive either as an explicit list or
 * as a select map, with active_image and inactive_image maps under the same keys. The nullable
 * list is kept as given for serialization, while options exposes an empty list in place of null.
 * withOptions turns the map form into the list form.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class LargeImageSelectQuestion(
    type: QuestionType,
    id: String,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    single: Boolean?,
    @Json(name = "ref_question") refQuestion: String?,
    options: List<ImageSelectionOption>?,
    validations: List<TextValue>?,
    val select: Map<String, String>?,
    @Json(name = "active_image") val activeImage: Map<String, String>?,
    @Json(name = "inactive_image") val inactiveImage: Map<String, String>?,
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
     * Keeps the options exactly as received, null included; rawOptions exposes this value for
     * serialization.
     */
    private val optionList: List<ImageSelectionOption>? = options

    override val options: List<ImageSelectionOption>
        get() = optionList.orEmpty()

    val rawOptions: List<ImageSelectionOption>?
        get() = optionList

    override fun withOptions(): QuestionV2 {
        if (!optionList.isNullOrEmpty()) {
            return super.withOptions()
        }

        // Without options, build them from the select map and its image maps
        val oList: List<ImageSelectionOption>? =
            select?.let { mSelect: Map<String, String> ->
                mSelect.map {
                    // Each select entry becomes one option matched by its map key. With select
                    // {"a":"Yes"}, active_image {"a":"on.png"} and no inactive_image entry, the
                    // option has value Yes, activeImage on.png and inactiveImage "". The ids are
                    // fresh random UUIDs, so two calls give different ids.
                    ImageSelectionOption(
                        id = UUID.randomUUID().toString(),
                        value = it.value,
                        activeImage = activeImage?.get(key = it.key).orEmpty(),
                        inactiveImage = inactiveImage?.get(key = it.key).orEmpty(),
                        questionnaire = null
                    )
                }
            }

        // The copy clears the three maps and replaces a null question with "". If select was null,
        // the copy's options stay null.
        return LargeImageSelectQuestion(
            type = type,
            id = id,
            question = question.orEmpty(),
            title = title,
            subheader = subheader,
            other = other,
            single = single,
            refQuestion = refQuestion,
            options = oList,
            validations = validations,
            select = null,
            activeImage = null,
            inactiveImage = null,
            archive = archive,
            categoryType = categoryType
        )
    }
}
