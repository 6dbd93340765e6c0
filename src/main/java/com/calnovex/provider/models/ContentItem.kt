/*
 * Holds one content entry; `key` defaults to null when absent.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItem(
    val id: String,
    val text: String,
    val key: String? = null
) {
}
