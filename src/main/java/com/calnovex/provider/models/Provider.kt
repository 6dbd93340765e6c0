/*
 * Provider name and image, with id read from the JSON "provider" key.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Provider(val name: String?, val image: String?, @Json(name = "provider") val id: String?)
