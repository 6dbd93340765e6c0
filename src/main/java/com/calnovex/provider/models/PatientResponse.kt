/*
 * Holds a list of patients, their profile summaries and a nullable next string.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatientResponse(
        val patient: List<Patient>,
        val profile: List<ProfileSummary>,
        val next: String?
)
