/*
 * Extends QuestionV2 with nullable attachments, a Signature, a name and a role. All other
 * parameters go straight to the superclass constructor, and of those only categoryType is read
 * from a differently named JSON key.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.Attachment

@JsonClass(generateAdapter = true)
class SignDocumentQuestion(
    type: QuestionType,
    id: String,
    validations: List<TextValue>?,
    question: String?,
    title: String?,
    subheader: String?,
    other: Boolean?,
    val attachments: List<Attachment>?,
    val signature: Signature?,
    val name: String?,
    val role: String?,
    archive: Boolean?,
    @Json(name = "category_type")
    categoryType: String?
) : QuestionV2(type, id, validations, question, title, subheader, other, archive, categoryType)
