/*
 * Loaded state for the history detail screen: the questionnaire event, its answer content, header
 * texts, the back-navigation flag and an optional details block.
 */
package com.calnovex.questionnaire.core.detail.history

import com.calnovex.models.questionnaire.QnnaireEvent

class HistoryDetailLoaded(
    val event: QnnaireEvent<*>,
    val content: Map<String, Any?>,
    val surveyTitle: String?,
    val doctorName: String?,
    val finishOnClose: Boolean,
    val details: SurveyDetails?
) : HistoryDetailState() {

    /**
     * When this block is present, the fragment shows the completed-count layout with the activity
     * title instead of the "title • doctor" footer.
     */
    class SurveyDetails(
        private val visible: Boolean,
        val text: String?,
        val count: Long?
    )
}
