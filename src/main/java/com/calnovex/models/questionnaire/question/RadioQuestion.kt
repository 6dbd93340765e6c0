/*
 * A single-choice question whose options come from JSON; when none arrive, withOptions builds a
 * five-point scale labeled at its ends by start and end.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.text3.QuestionType
import app.text3.TextValue
import java.util.UUID

@JsonClass(generateAdapter = true)
class RadioQuestion(
  type: QuestionType,
  id: String,
  question: String?,
  title: String?,
  subheader: String?,
  other: Boolean?,
  single: Boolean?,
  @Json(name = "ref_question") refQuestion: String?,
  @Json(name = "options") val rawOptions: List<SelectionOptionV2>?,
  validations: List<TextValue>?,
  val start: String?,
  val end: String?,
  archive: Boolean?,
  @Json(name = "category_type") categoryType: String?
): SelectionQuestion(type, id, validations, question, title, subheader, other, single, refQuestion,
    archive, categoryType) {

  override val options: List<SelectionOptionV2> get() = rawOptions ?: emptyList()

  override fun withOptions(): QuestionV2 = if (rawOptions?.isEmpty() != false) {
    // This branch runs for a null or an empty list and yields values "0" to "4". Only the first
    // option takes start and only the last takes end, and each gets a fresh random UUID.
    val options = (0..4).map { n ->
      val value = n.toString()
      val option = when (n) {
        0 -> start
        4 -> end
        else -> null
      }
      SelectionOptionV2(UUID.randomUUID().toString(), value, option)
    }

    // The copy passes null for start and end and uses an empty string in place of a null question.
    RadioQuestion(type, id, question ?: "", title, subheader, other, this.single, refQuestion,
        options, validations, null, null, archive, categoryType)
  } else {
    super.withOptions()
  }
}
