/*
 * Holds one symptom entry with its questions; id, latest, question and type are required, and the
 * rest may be absent or null in JSON.
 */
package com.calnovex.provider.models

import com.calnovex.models.questionnaire.question.QuestionV2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Symptom(val description: String?,
                   val id: String,
                   val image: Any?,
                   val latest: Int,
                   val question: List<QuestionV2>,
                   val subtitle: String?,
                   val title: String?,
                   val type: String,
                   val version_timestamp: Long?)
