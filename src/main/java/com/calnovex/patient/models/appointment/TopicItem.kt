/*
 * Map entry with a required count, optional strings and an untyped dose.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicItem(
    val count: Int,
    val title: String?,
    val name: String?,
    val dose: Any?,
    val image: String?
)
