/*
 * Holds a single required integer count, converted by TopicJsonAdapter.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Topic(val count: Int)
