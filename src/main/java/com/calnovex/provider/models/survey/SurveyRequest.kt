/*
 * Moshi-mapped survey request. text and ref_type have defaults, so JSON may omit them, while the
 * other five strings are required.
 */
package com.calnovex.provider.models.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyRequest(

    val patient: String,
    val provider: String,
    val profile: String,

    val text: String = "New Survey",

    @Json(name = "ref_type")
    val refType: String = "questionnaire",

    @Json(name = "ref_id")
    val refId: String,

    @Json(name = "requested_by")
    val requestedBy: String
)
