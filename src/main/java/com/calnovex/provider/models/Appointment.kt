/*
 * Appointment record in which id, latest and type are required, while title, subtitle, the version
 * timestamp and the eight question lists may be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Appointment(
    val activity_question:List<String>?,
    val cause_risk_question:List<String>?,
    val coping_living_question:List<String>?,
    val diagnosis_treatment_question:List<String>?,
    val id:String, val latest:Int, val lifestyle_question:List<String>?,
    val medication_question:List<String>?, val subtitle:String?,
    val symptom_question:List<String>?, val title:String?, val type:String,
    val version_timestamp:Long?, val vital_question:List<String>?
)
