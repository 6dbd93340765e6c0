/*
 * Carries one sub-questionnaire event: typed question responses, a type string, an id and a
 * selection.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.question.QuestionResponse

@JsonClass(generateAdapter = true)
data class SubQnnaireEvent<T>(
        val question: List<QuestionResponse<T>>?,
         val type: String,
         val id: String?,
    var selection: String?
) {
    /**
     * Takes the second ':'-separated part: "a:b:c" gives "b", "a:" gives "", and "abc" gives null.
     */
    fun getTypeValue(): String? {
        val typeParts = type.split(":")

        return if (typeParts.size > 1) {
            typeParts[1]
        } else null
    }
}
