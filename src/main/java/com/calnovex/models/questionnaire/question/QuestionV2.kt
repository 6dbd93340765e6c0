package com.calnovex.models.questionnaire.question

import com.squareup.moshi.Json
import com.calnovex.models.questionnaire.MandatoryValidation
import app.text3.QuestionType
import app.text3.TextValue

sealed class QuestionV2(
  val type: QuestionType,
  val id: String,
  val validations: List<TextValue>?,
  val question: String?,
  val title: String?,
  val subheader: String?,
  var other: Boolean?,
  val archive: Boolean?,
  @Json(name = "category_type") val categoryType: String?,
  @Json(name = "sub_document_type") val subDocumentType: String? = categoryType
) {

  open fun isVisible(): Boolean = false

  /**
   * The first MandatoryValidation decides. Without one, or with null validations, the question is
   * optional.
   */
  val isMandatory: Boolean
    get() {
      validations?.forEach {
        if (it is MandatoryValidation) return it.mandatory
      }
      return false
    }

  /**
   * This is false for non-selection questions and for null or empty option lists.
   */
  val hasOptions: Boolean
    get() = (this as? SelectionQuestion)?.options?.isNotEmpty() == true

  /*
  * Subclasses may return a new question with generated options when they have none;
  * the base implementation returns this question unchanged.
  * */
  open fun withOptions(): QuestionV2 = this
}
