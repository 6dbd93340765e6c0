/*
 * Holds one appointment for JSON: doctor, user, time, id and type, nine optional lists of question
 * strings and an optional last-updated value. AppointmentJsonAdapter reads and writes it, using
 * the @Json names as the snake_case keys.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.core.models.Doctor

/**
 * Only doctor, the question lists and lastUpdated may be null; the question lists are var, so they
 * can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class Appointment(
    val doctor: Doctor?,
    val user: String,
    val time: Long,
    val id: String,
    val type: String,
    @Json(name = "vital_question")
    var vitalQuestion: List<String>?,
    @Json(name = "symptom_question")
    var symptomQuestion: List<String>?,
    @Json(name = "medication_question")
    var medicationQuestion: List<String>?,
    @Json(name = "lifestyle_question")
    var lifestyleQuestion: List<String>?,
    @Json(name = "activity_question")
    var activityQuestion: List<String>?,
    @Json(name = "other_question")
    var otherQuestion: List<String>?,
    @Json(name = "cause_risk_question")
    var causeRiskQuestion: List<String>?,
    @Json(name = "coping_living_question")
    var copingLivingQuestion: List<String>?,
    @Json(name = "diagnosis_treatment_question")
    var diagnosisTreatmentQuestion: List<String>?,
    @Json(name = "last_updated")
    val lastUpdated: Long?
) {
    companion object {
    }
}
