/*
 * A yes/no question whose skip targets can arrive either as skipOnYes/skipOnNo or inside its
 * options. withOptions converts the first form into the second. It creates a "Yes" and a "No"
 * option, each with a random UUID id and the matching skip count, and clears the two top-level
 * fields. When options already exist, it defers to SelectionQuestion. findSkipByValue then reads
 * the skips from the options.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue
import java.util.UUID

@JsonClass(generateAdapter = true)
class BinaryQuestion (
  type: QuestionType,
  id: String,
  validations: List<TextValue>?,
  question: String?,
  title: String?,
  subheader: String?,
  other: Boolean?,
  single: Boolean?,
  @Json(name="ref_question")
  refQuestion: String?,
  options: List<BinaryOption>?,
  @Json(name="skip_on_yes")
  val skipOnYes: Int?,
  @Json(name="skip_on_no")
  val skipOnNo: Int?,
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
  override val options: List<BinaryOption> = options ?: emptyList()

  @Suppress("UNCHECKED_CAST")
  override fun withOptions(): QuestionV2 {
    if(options.isNullOrEmpty()) {
      return BinaryQuestion(
        type = this.type,
        id = this.id,
        validations = this.validations,
        question = this.question ?: "",
        title = this.title,
        subheader = this.subheader,
        other = this.other,
        single = this.single,
        refQuestion = this.refQuestion,
        options = listOf(
          BinaryOption(
            id = UUID.randomUUID().toString(),
            value = "Yes",
            description = null,
            skipNext = skipOnYes,
            questionnaire = null
          ),
          BinaryOption(
            id = UUID.randomUUID().toString(),
            value = "No",
            description = null,
            skipNext = skipOnNo,
            questionnaire = null
          )
        ),
        skipOnYes = null,
        skipOnNo = null,
        archive = this.archive,
        categoryType = this.categoryType
      )
    }
    return super.withOptions()
  }

  /**
   * Matches option values ignoring case and returns that option's skipNext. It returns 0 when no
   * option matches or the matched skip is null. For example, after withOptions with skipOnYes = 3,
   * "yes" gives 3 and "maybe" gives 0.
   */
  fun findSkipByValue(value: String): Int {
    return this.options?.firstOrNull { it.value?.equals(value, true) == true }?.skipNext ?: 0
  }

}
