/*
 * Holds step, heart-rate, minute and time values for one activity. The JSON key heart_rate maps to
 * heartRate, and symptom defaults to an empty list when omitted.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhysicalActivity(
        val event: String?,
        var type: String,
        val symptom: List<String> = arrayListOf(),
        var steps: Int?,
        @Json(name = "heart_rate") var heartRate: Int?,
        var minutes: Int?,
        val id: String?,
        var time: Long,
        var heartRateTime: Int?)
