/*
 * Progress record holding a reference id and type, its own id, Int total and logged counts and a
 * frequency, all non-null.
 */
package com.calnovex.patient.models.careshare

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Frequency
import model.RefType

@JsonClass(generateAdapter = true)
data class CareShareProgress(
    @Json(name = "ref_id") val refId: String,
    @Json(name = "ref_type") val refType: RefType,
    val id: String,
    val total: Int,
    val logged: Int,
    val frequency: Frequency
)
