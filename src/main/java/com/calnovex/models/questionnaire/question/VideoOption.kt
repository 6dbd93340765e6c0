/*
 * Holds a video option's id, numeric value and optional description, read and written as JSON
 * through Moshi's generated adapter.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.questionnaire3.HasId

@JsonClass(generateAdapter = true)
data class VideoOption(
    override val id: String?,
    val value: Long?,
    val description: String? = null,
) : HasId {
    /**
     * Prints as JSON, building a new Moshi instance on each call.
     */
    override fun toString(): String {
        return Moshi.Builder().build().adapter(VideoOption::class.java).toJson(this)
    }
}
