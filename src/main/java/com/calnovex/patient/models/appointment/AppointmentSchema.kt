/*
 * Holds a titled set of question lists for JSON. It has a required id and title plus the same nine
 * optional question categories as Appointment, under the same snake_case keys, and
 * AppointmentSchemaJsonAdapter reads and writes it.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The question lists are var and nullable, so they may be reassigned or left absent.
 */
@JsonClass(generateAdapter = true)
data class AppointmentSchema(
    val id: String,
    val title: String,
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
    var diagnosisTreatmentQuestion: List<String>?
)
