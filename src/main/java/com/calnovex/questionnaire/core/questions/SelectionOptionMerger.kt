package com.calnovex.questionnaire.core.questions

import com.calnovex.models.questionnaire.question.SelectionOptionV2

object SelectionOptionMerger {

    /**
     * Merges question options with user-selected options.
     *
     * Strategy:
     * 1. Start with questionOptions, keeping their order
     * 2. Append userSelectedOptions, deduplicated by (value + id)
     * 3. If userSelectedOptions is null/empty, return questionOptions as-is
     */
    fun mergeOptions(
        questionOptions: List<SelectionOptionV2>,
        userSelectedOptions: List<SelectionOptionV2>?,
    ): List<SelectionOptionV2> {
        // The same list instance is returned when there is nothing to merge.
        if (userSelectedOptions.isNullOrEmpty()) return questionOptions

        val combined = ArrayList<SelectionOptionV2>(questionOptions.size + userSelectedOptions.size)
        combined.addAll(questionOptions)
        combined.addAll(userSelectedOptions)

        // Deduplicate by (value + id) — keep first occurrence
        val seen = HashSet<List<String?>>()
        return combined.filter { option ->
            seen.add(listOf(option.value, option.id))
        }
    }
}
