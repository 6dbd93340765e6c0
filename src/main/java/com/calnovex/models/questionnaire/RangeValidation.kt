/*
 * A TextValue carrying a type string plus a required before string.
 */
package com.calnovex.models.questionnaire

import app.text3.TextValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RangeValidation(type: String, val before: String) : TextValue(type)
