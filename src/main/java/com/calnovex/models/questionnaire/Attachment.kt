/*
 * JSON model pairing a type string with text, using a Moshi-generated adapter.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(val type: String, val text: String)
