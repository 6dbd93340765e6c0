/*
 * Holds four optional lists of lookup options, one per category, where each option carries three
 * required strings; Moshi code generation supplies the JSON adapters.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryQuestionResponse(
  val insurance: List<QueryOption>?,
  val pharmacy: List<QueryOption>?,
  val state: List<QueryOption>?,
  val language: List<QueryOption>?
) {
  @JsonClass(generateAdapter = true)
  data class QueryOption(
    val value: String,
    val cid: String,
    val id: String
  )
}
