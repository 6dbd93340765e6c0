/*
 * Empty open base class for onboarding responses; it carries no properties.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseOnboardingResponse {
}
