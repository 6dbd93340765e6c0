/*
 * Describes a question that carries four optional section strings (image, title, header and
 * description) read from snake_case JSON keys. It extends QuestionV2 directly and passes no single
 * or ref_question value to it.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionQuestion(
  type: QuestionType,
  id: String,
  question: String?,
  title: String?,
  subheader: String?,
  other: Boolean?,
  validations: List<TextValue>?,
  @Json(name = "section_image") val sectionImage: String?,
  @Json(name = "section_title") val sectionTitle: String?,
  @Json(name = "section_header") val sectionHeader: String?,
  @Json(name = "section_description") val sectionDescription: String?,
  archive: Boolean?,
  @Json(name = "category_type") categoryType: String?
) : QuestionV2(type, id, validations, question, title, subheader, other, archive, categoryType)
