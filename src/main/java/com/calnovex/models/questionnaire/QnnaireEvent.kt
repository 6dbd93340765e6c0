/*
 * Holds one questionnaire event as Moshi reads it from JSON, with snake_case keys mapped through
 * @Json names. getTypeSubtype takes the part of type after the first colon.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor
import com.calnovex.models.questionnaire.question.QuestionResponse

@JsonClass(generateAdapter = true)
data class QnnaireEvent<T>(
    val question: List<QuestionResponse<T>>?,
    val requested: Long,
    val completed: Long?,
    val time: Long?,
    @Json(name = "schedule_time") val scheduleTime: Long?,
    val id: String,
    val type: String,
    val doctor: Doctor?,
    var user: String?,
    val url: String?,
    @Json(name = "handoff_token") val handoffToken: String?,
    @Json(name = "expiry_ref") val expiredRef: String?=null,
    @Json(name = "metadata") val metaData: Map<String, String>?
){
    /**
     * Splitting "a:b:c" gives [a, b, c] and returns "b". A type with no colon returns null.
     */
    fun getTypeSubtype(): String?{
        val list = this.type.split(":")
        if(list.size>1){
           return list[1]
        }
        return null
    }
}
