/*
 * Limit rule with an untyped value2; type goes to TextValue.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonClass
import app.text3.TextValue

@JsonClass(generateAdapter = true)
class LimitValidation(
    type: String,
    val value2: Any?
) : TextValue(type)
