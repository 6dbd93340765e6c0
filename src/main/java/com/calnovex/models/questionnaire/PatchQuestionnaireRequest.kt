/*
 * Partial update body for a questionnaire; completed and subDocumentType default to null, while
 * question has no default but may be null.
 */
package com.calnovex.models.questionnaire

import app.questionnaire3.HasId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.question.QuestionResponse

@JsonClass(generateAdapter = true)
data class PatchQuestionnaireRequest(
        val completed: Long? = null,
        val question: List<QuestionResponse<List<HasId>>>?,
        @Json(name = "sub_document_type")
        val subDocumentType: String? = null,
)
