/*
 * Carries one answer to a questionnaire question, generic in the answer type T. It has a required
 * id from HasId and optional version, nested sub-questionnaire events, type, value and image
 * fields. Moshi generates its adapter, and the last five properties default to null.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.SubQnnaireEvent
import app.questionnaire3.HasId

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

  // Instances compare equal when all their fields are equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Because of the star projection, two responses with different T compare equal when their
    // field values match.
    if (other !is QuestionResponse<*>) return false
    return answer == other.answer && id == other.id && version == other.version &&
      questionnaire == other.questionnaire && type == other.type && value == other.value &&
      imageUrl == other.imageUrl && imageDescription == other.imageDescription
  }

  // All instances share the class-based hash code.
  override fun hashCode(): Int {
    return javaClass.hashCode()
  }
}
