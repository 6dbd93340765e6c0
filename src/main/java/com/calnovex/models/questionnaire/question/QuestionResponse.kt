package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.SubQnnaireEvent
import app.questionnaire3.HasId

/**
 * T types both answer and the nested questionnaire entries.
 */
@JsonClass(generateAdapter = true)
data class QuestionResponse<T>(
  val answer: T?,
  @Json(name = "id") override val id: String,
  val version: Int?,
  val questionnaire: List<SubQnnaireEvent<T>>? = null,
  val type: String? = null,
  val value: Int? = null,
  @Json(name = "image_url") val imageUrl: String? = null,
  @Json(name = "image_description") val imageDescription: String? = null
): HasId {

  // Instances never compare equal, even to themselves.
  override fun equals(other: Any?): Boolean {
    return false
  }

  // All instances share the class-based hash code.
  override fun hashCode(): Int {
    return javaClass.hashCode()
  }
}
