/*
 * Request body that carries nine optional lists of question strings plus a last-updated timestamp,
 * mapped to snake_case JSON keys by its generated adapter.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list defaults to null, and lastUpdated defaults to the clock at construction time, so
 * parsed JSON without last_updated gets the time it was parsed.
 */
@JsonClass(generateAdapter = true)
data class PatchAppointmentBody(

    @Json(name = "vital_question") val vitalQuestion: List<String>? = null,

    @Json(name = "symptom_question") val symptomQuestion: List<String>? = null,

    @Json(name = "medication_question") val medicationQuestion: List<String>? = null,

    @Json(name = "lifestyle_question") val lifestyleQuestion: List<String>? = null,

    @Json(name = "activity_question") val activityQuestion: List<String>? = null,

    @Json(name = "other_question") val otherQuestion: List<String>? = null,

    @Json(name = "cause_risk_question") var causeRiskQuestion: List<String>? = null,

    @Json(name = "coping_living_question") var copingLivingQuestion: List<String>? = null,

    @Json(name = "diagnosis_treatment_question") var diagnosisTreatmentQuestion: List<String>? = null,

    // Timestamp in ms
    @Json(name = "last_updated") val lastUpdated: Long = System.currentTimeMillis()
)
