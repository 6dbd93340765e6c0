/*
 * Moshi model of a headed item with an id and a list of content items.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationItem(val id: String, val heading: String, val content: List<ContentItem>)
