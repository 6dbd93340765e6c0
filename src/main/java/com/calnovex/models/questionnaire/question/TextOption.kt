/*
 * Pairs a required id with an optional answer; toString builds a new Moshi on each call and
 * returns the option serialized as JSON.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.questionnaire3.HasId

/**
 * A free-text response option.
 */
@JsonClass(generateAdapter = true)
class TextOption(
    override val id: String,
    val answer: String?,
) : HasId {
    override fun toString(): String {
        val moshi: Moshi = Moshi.Builder().build()
        return moshi.adapter(TextOption::class.java).toJson(this)
    }
}
