/*
 * Validation rule whose type string is kept as the inherited value; mandatory defaults to false.
 */
package com.calnovex.models.questionnaire

import app.text3.TextValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MandatoryValidation internal constructor(
        type: String,
        val mandatory: Boolean = false,
        val error: String?,
) : TextValue(value = type)
