/*
 * Moshi-generated JSON model carrying an item's id, title and type strings.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Mindfulness(
        val id: String,
        val title: String,
        val type: String
)
