/*
 * A subclassable BaseModel with no properties of its own.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonClass
import base.BaseModel

@JsonClass(generateAdapter = true)
open class BaseOnboardingResponse : BaseModel()
