/*
 * A binary answer option that adds an optional skip count, read from "skip_next", to the shared
 * option fields. Its toString renders the option as JSON through a freshly built Moshi instance.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class BinaryOption(
    override val id: String,
    value: String?,
    description: String?,
    @Json(name = "skip_next")
    val skipNext: Int?,
    questionnaire: String?,
) : SelectionOptionV2(id, value, description, questionnaire) {
    override fun toString(): String {
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<BinaryOption> = moshi.adapter(
            BinaryOption::class.java
        )

        return jsonAdapter.toJson(this)
    }
}
