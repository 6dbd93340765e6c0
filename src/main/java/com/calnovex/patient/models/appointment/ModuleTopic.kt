/*
 * Pairs a count, passed to Topic, with an optional map of TopicItem values read from the JSON key
 * "event".
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ModuleTopic(
    count: Int,
    @Json(name = "event") val topicItems: Map<String, TopicItem>?
) : Topic(count) {
    companion object {
    }
}
