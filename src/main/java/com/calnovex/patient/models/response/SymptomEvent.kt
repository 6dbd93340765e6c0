/*
 * Event model: time and type are required, and experienced defaults to null when absent.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SymptomEvent(
    val question: List<Question>?,
    var time: Long,
    var type:String,
    val id:String?,
    val experienced:Boolean?=null
)
