/*
 * Pairs a required id with an optional title for one vital.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vital(val title: String?, val id: String)
