/*
 * Title and id are required; feature and provider lists may be null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProfileSummary(val title: String, val id: String, val feature: List<Feature>?, val provider: List<String>?)
