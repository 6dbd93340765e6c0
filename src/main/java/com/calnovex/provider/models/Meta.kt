/*
 * JSON model with a required ref_id and optional text and type strings.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
        val ref_id: String,
        val text: String?,
        val type: String?
)
