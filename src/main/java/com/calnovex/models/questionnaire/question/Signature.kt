/*
 * Holds one nullable flag read from the acknowledgement_only JSON key.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Signature(
    @Json(name = "acknowledgement_only")
    val acknowledgementOnly: Boolean?
)
