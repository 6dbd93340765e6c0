/*
 * Holds an enrollment reply: a non-null list of patients, each with an id, email and name that may
 * be null.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollPatientResponse(
    val patient: List<Patient>,
) {
    @JsonClass(generateAdapter = true)
    data class Patient(
        val id: String?,
        val email: String?,
        val name: String?
    )
}
