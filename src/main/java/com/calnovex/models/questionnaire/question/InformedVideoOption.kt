/*
 * Holds one video option whose fields are private and read through getter functions; toString
 * returns the option's JSON form and builds a fresh Moshi instance and adapter on every call.
 */
package com.calnovex.models.questionnaire.question

import app.questionnaire3.HasId
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class InformedVideoOption(
    override val id: String?,
    private val value: Long?,
    private val _description: String? = null,
    private val _meta: VideoMetadata?
) : HasId {

    fun getValue(): Long? = value

    fun getDescription(): String? = _description

    fun getMeta(): VideoMetadata? = _meta

    override fun toString(): String {
        val moshi = Moshi.Builder().build()
        return moshi.adapter(InformedVideoOption::class.java).toJson(this)
    }
}
