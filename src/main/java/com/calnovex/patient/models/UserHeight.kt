/*
 * Height value with its unit, which defaults to INCH when omitted.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonClass
import model.HeightUnit

@JsonClass(generateAdapter = true)
data class UserHeight(val unit: HeightUnit = HeightUnit.INCH, val value: Double)
