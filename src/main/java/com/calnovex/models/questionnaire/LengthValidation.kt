/*
 * Length rule with an optional max, min and error text; type goes to the TextValue constructor.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass
import app.text3.TextValue

@JsonClass(generateAdapter = true)
class LengthValidation(
    type: String,
    val max: Int?,
    val min: Int?,
    val error: String?
) : TextValue(type)
