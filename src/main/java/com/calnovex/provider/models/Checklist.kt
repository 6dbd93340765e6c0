/*
 * Checklist record in which versionTimestamp maps to the JSON name version_timestamp and item is a
 * list whose element type is not specified.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Checklist(
    val id:String, val item:List<*>?, val latest:Int, val title:String?,
    val type:String, val description:String?, @Json(name = "version_timestamp") val versionTimestamp:Long?
)
