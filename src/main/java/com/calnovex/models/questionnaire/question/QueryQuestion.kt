/*
 * A selection question whose options are QueryOption entries and which adds a required query_type.
 * The JSON names ref_question, query_type and category_type are mapped explicitly; the rest are
 * forwarded to SelectionQuestion.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QueryQuestion(
        type: QuestionType,
        id: String,
        question: String?,
        title: String?,
        subheader: String?,
        other: Boolean?,
        single: Boolean?,
        validations: List<TextValue>?,

        @Json(name = "ref_question")
        refQuestion: String?,
        options: List<QueryOption>?,
        @Json(name = "query_type")
        val queryType: String,

        archive: Boolean?,
        @Json(name = "category_type")
        categoryType: String?
) : SelectionQuestion(type, id, validations, question, title, subheader, other, single, refQuestion, archive, categoryType) {

    /**
     * A null or missing options list becomes an empty list, so this property is never null.
     */
    override val options: List<QueryOption> = options ?: emptyList()
}
