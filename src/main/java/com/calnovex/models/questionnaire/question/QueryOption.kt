/*
 * Models a selectable option that carries a required cid alongside the SelectionOptionV2 values.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class QueryOption(
        override val id: String,
        value: String?,
        description: String?,
        questionnaire: String?,
        val cid: String
): SelectionOptionV2(id, value, description, questionnaire) {

    /**
     * Builds a fresh Moshi on each call, which resolves QueryOptionJsonAdapter through the
     * JsonClass annotation.
     */
    override fun toString(): String = Moshi.Builder().build().adapter(QueryOption::class.java).toJson(this)
}
