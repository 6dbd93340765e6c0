/*
 * Extends SelectionQuestion with optional max, min and a string-to-string label map, and keeps the
 * JSON options list apart from its non-null options view. withOptions turns label entries into
 * options when no options exist.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class ScrollerQuestion(
  type: QuestionType,
  id: String,
  question: String?,
  title: String?,
  subheader: String?,
  other: Boolean?,
  single: Boolean?,
  validations: List<TextValue>?,
  @Json(name = "ref_question") refQuestion: String?,
  options: List<SelectionOptionV2>?,
  val max: Int?,
  val min: Int?,
  val label: Map<String, String>?,
  archive: Boolean?,
  @Json(name = "category_type") categoryType: String?
) : SelectionQuestion(type, id, validations, question, title, subheader, other, single,
  refQuestion, archive, categoryType) {

  /**
   * A missing or null options list reads as empty here, while rawOptions keeps the null for
   * writing.
   */
  override val options: List<SelectionOptionV2>
    get() = rawOptions ?: emptyList()

  @Json(name = "options")
  val rawOptions: List<SelectionOptionV2>?

  init {
    // Inside init, options names the constructor parameter, not the overriding property.
    this.rawOptions = options
  }

  override fun withOptions(): QuestionV2 {
    if (options?.isNotEmpty() == true) {
      return super.withOptions()
    }
    // Without explicit options, each label entry becomes an option (key as value, text as description)
    val labelingOptions = label?.map { (name, label) ->
      SelectionOptionV2(
        id = UUID.randomUUID().toString(),
        value = name,
        description = label
      )
    }
    // Example: label {"1": "Low", "5": "High"} yields options with values "1" and "5" and new
    // random ids on each call; label becomes null in the copy, and a null question becomes empty.
    return ScrollerQuestion(
      type = type,
      id = id,
      question = question ?: "",
      title = title,
      subheader = subheader,
      other = other,
      single = single,
      validations = validations,
      refQuestion = refQuestion,
      options = labelingOptions,
      max = max,
      min = min,
      label = null,
      categoryType = categoryType,
      archive = archive
    )
  }
}
