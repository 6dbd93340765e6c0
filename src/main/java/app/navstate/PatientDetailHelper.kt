package app.navstate

import android.net.Uri
import android.view.View
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent
import com.calnovex.provider.models.chart.ChartNotesResponse
import app.datetime.DateUtils
import ui.ViewUtils

object PatientDetailHelper {

    /**
     * Collects survey events from message attachments.
     *
     * @param patientDetail The patient detail containing messages and survey events
     * @param contentId Optional filter for specific content ID. If null or blank, collects all events.
     * @param onlyUncompleted If true, only returns uncompleted events. Default is true.
     * @return List of matching SurveyEvents sorted by time
     */
    fun collectAttachmentEvents(
        patientDetail: PatientDetail,
        contentId: String? = null,
        onlyUncompleted: Boolean = true
    ): List<SurveyEvent> {
        val list = patientDetail.message
        return if (list.isNullOrEmpty()) {
            emptyList()
        } else {
            val findEvents = filterMessagesWithAttachments(list)
            val messageSurveys = findEvents.flatMap { message ->
                message.buildAttachments().filter { it.survey == true }
            }
            // Attachments with no matching event are dropped, and find keeps only the first
            // matching event for each attachment.
            val findSurveyEvents = messageSurveys.mapNotNull { messageSurvey ->
                patientDetail.survey?.find {
                    val url = Uri.parse(it.url)
                    // An event matches only when its contentId equals the attachment's referenceId
                    // and the last path segment of its url equals referenceEvent; for a url ending
                    // in "/abc", referenceEvent must be "abc".
                    it.contentId == messageSurvey.referenceId && messageSurvey.referenceEvent == url.lastPathSegment
                }
            }

            // A blank contentId counts as no filter, the same as null.
            if (contentId.isNullOrBlank()) {
                matchSurveyEvents(findEvents, findSurveyEvents, onlyUncompleted)
            } else {
                val filteredSurveys = findSurveyEvents.filter { it.contentId == contentId }
                matchSurveyEvents(findEvents, filteredSurveys, onlyUncompleted)
            }
        }
    }

    private fun matchSurveyEvents(
        findEvents: List<ProviderMessage>,
        findSurveyEvents: List<SurveyEvent>,
        onlyUncompleted: Boolean
    ): List<SurveyEvent> {
        // Results are grouped by message order and then sorted by time. sortedWith is stable, so
        // events with equal times keep that message order.
        return findEvents.flatMap { message ->
            findSurveyEvents.filter {
                // An event belongs to a message only through the first id in its message list.
                // Events with a null or empty list match no message.
                it.message?.firstOrNull() == message.id
            }
        }.let { events ->
            if (onlyUncompleted) events.filter { it.completed == null } else events
        }.sortedWith(SurveyEventComparator())
    }

    /**
     * Builds formatted chart notes text from questionnaire data.
     *
     * @param root View for getting string resources
     * @param chartNotesData List of questionnaire data from chart
     * @param dateUtils DateUtils instance for date formatting
     * @param formatId Resource ID for number formatting
     * @return Formatted chart notes string
     */
    fun buildChartNotesText(
        root: View,
        chartNotesData: List<ChartNotesResponse.QuestionnaireCTC>,
        dateUtils: DateUtils,
        formatId: Int
    ): String {
        val sb = StringBuilder()
        chartNotesData.forEachIndexed { cIndex, chartNotes ->
            val timestamp = chartNotes.completed ?: 0L
            sb.append("(" + dateUtils.formatDateRelative(timestamp) + ") ")
            if (chartNotes.sub?.questionnaire.isNullOrEmpty()) {
                // computedScore takes precedence over score, here and in every other score lookup.
                val score = chartNotes.computed_score ?: chartNotes.score
                val number = String.format(ViewUtils.getString(root, formatId), stripDecimalSuffix(score.toString()))
                if (score != null) {
                    if (cIndex < chartNotesData.lastIndex) {
                        sb.append(chartNotes.display_title + " - " + number + ", ")
                    } else {
                        sb.append(chartNotes.display_title + " - " + number)
                    }
                }
            } else {
                // The != false check falls back to the parent's own score when no
                // sub-questionnaire has a score.
                if (chartNotes.sub?.questionnaire?.any { (it.computed_score ?: it.score) != null } != false) {
                    chartNotes.sub?.questionnaire?.forEachIndexed { qIndex, qq ->
                        val score = qq.computed_score ?: qq.score
                        val number = String.format(ViewUtils.getString(root, formatId), stripDecimalSuffix(score.toString()))
                        if (score != null) {
                            // Sub entries before the last one are joined with ", ", and the last
                            // one uses the titleScoreFormat pattern instead.
                            if (qIndex < chartNotes.sub?.questionnaire?.lastIndex!!) {
                                sb.append((qq.display_title ?: chartNotes.display_title) + " - " + number + ", ")
                            } else {
                                val pattern = ViewUtils.getString(root, R.string.titleScoreFormat)
                                val res = String.format(
                                    pattern,
                                    qq.display_title ?: chartNotes.display_title,
                                    number
                                )
                                sb.append(res)
                            }
                        }
                    }
                } else {
                    val score = chartNotes.computed_score ?: chartNotes.score
                    val number = String.format(
                        ViewUtils.getString(root, formatId),
                        stripDecimalSuffix(score.toString())
                    )
                    if (score != null) {
                        if (cIndex < chartNotesData.lastIndex) {
                            sb.append(chartNotes.display_title + " - " + number + ", ")
                        } else {
                            sb.append(chartNotes.display_title + " - " + number)
                        }
                    }
                }
            }
        }
        return sb.toString()
    }

    private fun stripDecimalSuffix(value: String): String {
        // Turns "2.0" into "2" and leaves "2.5" as it is. Once the suffix is present, replace
        // removes every ".0" in the string.
        return if (value.endsWith(".0")) value.replace(".0", "") else value
    }

    /**
     * Finds the message associated with a survey event.
     *
     * @param surveyEvent The survey event to find the message for
     * @param linkedMessages List of messages to search
     * @return The associated ProviderMessage or null if not found
     */
    fun findLinkedMessage(
        surveyEvent: SurveyEvent,
        linkedMessages: List<ProviderMessage>
    ): ProviderMessage? {
        val messageId = surveyEvent.message?.firstOrNull()
        // Returns the first message whose id equals the event's first message id.
        return linkedMessages.find { it.id == messageId }
    }

    /**
     * Filters sent messages that have survey/questionnaire attachments.
     *
     * @param list List of messages to filter
     * @return Filtered list of sent messages with survey attachments
     */
    fun filterMessagesWithAttachments(
        list: List<ProviderMessage>?
    ): List<ProviderMessage> {
        return if (list.isNullOrEmpty()) {
            emptyList()
        } else {
            list.filter { message ->
                val attachments = message.sent?.let { message.buildAttachments() }
                if (attachments.isNullOrEmpty()) {
                    return@filter false
                } else {
                    return@filter attachments.any { it.survey == true }
                }
            }
        }
    }

    /**
     * Checks if any questionnaire has scored questions.
     *
     * @param chartNotesData List of questionnaire data
     * @return true if any questionnaire has scores
     */
    fun hasScoredQuestions(
        chartNotesData: List<ChartNotesResponse.QuestionnaireCTC>
    ): Boolean {
        // Returns true for the first entry with its own or a sub-questionnaire score. An empty
        // list gives false.
        return chartNotesData.any { notes ->
            val score = notes.computed_score ?: notes.score
            if (score != null) {
                true
            } else {
                val qSub = notes.sub?.questionnaire
                if (qSub.isNullOrEmpty()) {
                    false
                } else {
                    // If any questionnaire has scores, we return true
                    qSub.any { (it.computed_score ?: it.score) != null }
                }
            }
        }
    }
}
