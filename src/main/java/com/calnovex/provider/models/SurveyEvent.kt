/*
 * SurveyEvent is a Moshi-mapped survey record whose JSON keys provider_survey, event and metadata
 * bind to differently named properties, and whose id, event, time and url are required.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.question.QuestionResponse

@JsonClass(generateAdapter = true)
class SurveyEvent(
    val id: String,
    val question: List<QuestionResponse<Any>>?,
    val completed: Long?,
    @Json(name = "provider_survey")
    val providerSurvey: Boolean?,
    @Json(name = "event")
    val contentId: String,
    val time: Long,
    val url: String,
    val message: List<String>?,
    @Json(name = "metadata")
    val metaData: Map<String, String>?,

    ) {

    /**
     * Passes id through unchanged and prefixes contentId, so a contentId of "s1" becomes
     * "questionnaire:s1".
     */
    private fun buildQuestionnaireEvent(): QnnaireEvent<*> {
        return QnnaireEvent(
            question,
            0L,
            completed,
            time,
            null,
            id,
            "questionnaire:$contentId",
            null,user = null,
            url =null,
            null,
            metaData = metaData
        )
    }

    /**
     * Computed on every read, so each access builds a new object.
     */
    val questionnaireEvent: QnnaireEvent<*>
        get() {
            return buildQuestionnaireEvent()
        }
}
