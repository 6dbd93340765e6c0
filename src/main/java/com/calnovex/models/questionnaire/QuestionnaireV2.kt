/*
 * Holds one questionnaire read from JSON: welcome and completion texts, questions and type fields,
 * plus helpers for a display name and for spotting unknown-type questions.
 */
package com.calnovex.models.questionnaire

import app.text3.QuestionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.question.QuestionV2

/**
 * subDocumentType copies categoryType only when the constructor is called without it, as the
 * adapter below does for JSON that lacks sub_document_type.
 */
@JsonClass(generateAdapter = true)
data class QuestionnaireV2(
    @Json(name = "completed_header") val completedHeader: String?,
    @Json(name = "completed_subheader") val completedSubHeader: String?,
    val description: String?,

    var id: String,

    var question: List<QuestionV2>?,
    val title: String?,
    var user: String?,
    @Json(name = "welcome_header") val welcomeHeader: String?,
    @Json(name = "welcome_image") val welcomeImage: String?,
    @Json(name = "welcome_subheader") val welcomeSubHeader: String?,
    @Json(name = "display_name") val displayName: String?,

    var type: String?,
    @Json(name = "category_type") val categoryType: String?,
    @Json(name = "sub_document_type") val subDocumentType:String? = categoryType
) {

    /**
     * Returns null only when both displayName and title are null.
     */
    fun getDisplayNameOrTitle() = displayName ?: title

    /**
     * A null question list counts as zero and yields false.
     */
    fun hasUnknownQuestions() = (question?.filter {it.type == QuestionType.UNKNOWN}?.size ?: 0) > 0
}
