/*
 * Device and app details, all nullable; platform_version and app_version use snake_case keys, and
 * the other keys match the property names.
 */
package com.calnovex.patient.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportMeta(
  val model: String?,
  @Json(name = "platform_version") val platformVersion: String?,
  val resolution: String?,
  val profile: String?,
  @Json(name = "app_version") val appVersion: String?,
  val manufacturer: String?
)
