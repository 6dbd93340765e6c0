package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.LimitValidation

@JsonClass(generateAdapter = true)
open class SelectionQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    val single: Boolean?,
    @Json(name="ref_question")
    val refQuestion: String?,
    archive: Boolean?,
    @Json(name = "category_type")
    categoryType: String?
) : QuestionV2(type, id, validations, question, title, subheader, other, archive, categoryType) {
    open val options: List<SelectionOptionV2>
        get() = emptyList()

    /**
     * Uses questionnaire, not value, and drops options without one. Empty here unless a subclass
     * overrides options.
     */
    val optionValues: List<String>
        get() {
            return options.mapNotNull { it.questionnaire }
        }

    // Value of the limit entry whose "type" equals the key, or -1 if there is none.
    fun findLimitValue(key: String): Int {
        val value = (validations?.find {
            it is LimitValidation
        } as? LimitValidation)?.value2

        // Example: [{"type": "max", "value": 2.9}] gives findLimitValue("max") = 2. Doubles are
        // truncated, non-map entries are ignored, and only the first LimitValidation is searched.
        return if (value is List<*>) {
            val value = value.filterIsInstance<Map<String, Any>>()
            val limitItem = value.find { it["type"] == key }
            when (val limit = limitItem?.get("value")) {
                is Int -> limit
                is Double -> limit.toInt()
                else -> -1
            }
        } else {
            -1
        }
    }

    /**
     * True only when refQuestion is non-null and non-empty.
     */
    override fun isVisible(): Boolean {
        return !refQuestion.isNullOrEmpty()
    }

    /**
     * With no LimitValidation this is 1 for a single-choice question and -1 otherwise, including
     * when single is null. A value2 that is not a number gives null.
     */
    val limit: Int? get() {
        val validation = validations?.find {
            it is LimitValidation
        } as? LimitValidation

        return if (validation != null) {
            (validation.value2 as? Number)?.toInt()
        } else {
            if (single == true) 1 else -1
        }
    }

    // Previous items that are still options come first in option order, followed by the
    // remaining previous items; the passed list itself loses the kept items.
    fun mergeSelections(prevItems: List<String?>): List<String?> {
        // Example: option values [a, b, c] and previous [c, x, a] give [a, c, x], leaving [x] in
        // the passed list.
        val options = options.map { it.value }
        val preservedOptions = options.toMutableList().apply {
            retainAll(prevItems)
        }
        (prevItems as MutableCollection<String?>).removeAll(preservedOptions.toSet())
        preservedOptions.addAll(prevItems)
        return preservedOptions
    }
}
