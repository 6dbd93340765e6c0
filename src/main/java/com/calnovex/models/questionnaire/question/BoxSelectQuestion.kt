/*
 * A box-select question whose choices may come either as options or as a select map. When options
 * is empty, withOptions builds a copy whose options are made from the map's values, each with a
 * new random UUID id, and drops the map; the map's keys are not kept. For select {"s": "Small",
 * "l": "Large"}, this yields two options valued "Small" and "Large". If select is also null, the
 * copy has an empty options list.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue
import java.util.UUID

@JsonClass(generateAdapter = true)
class BoxSelectQuestion (
  type: QuestionType,
  id: String,
  question: String?,
  title: String?,
  subheader: String?,
  other: Boolean?,
  single: Boolean?,
  @Json(name="ref_question")
  refQuestion: String?,
  options: List<SelectionOptionV2>?,
  validations: List<TextValue>?,
  val select: Map<String, String>?,
  archive: Boolean?,
  @Json(name = "category_type")
  categoryType: String?
): SelectionQuestion(
  type,
  id,
  validations,
  question,
  title,
  subheader,
  other,
  single,
  refQuestion,
  archive,
  categoryType
) {

  // Options as a non-null list; empty when none are set.
  override val options: List<SelectionOptionV2> = options ?: emptyList()

  override fun withOptions(): QuestionV2 {
    if(!this.options.isNullOrEmpty()) {
      return super.withOptions()
    }
    val options =
      this.select?.map{ SelectionOptionV2(UUID.randomUUID().toString(), it.value) }

    return BoxSelectQuestion(
      type = this.type,
      id = this.id,
      question = this.question ?: "",
      title = this.title,
      subheader = this.subheader,
      other = this.other,
      single = this.single,
      refQuestion = this.refQuestion,
      options =  options,
      validations = this.validations,
      select = null,
      archive = this.archive,
      categoryType = this.categoryType
    )
  }

}
