/*
 * Builds the survey-response list for one patient and publishes it through LiveData.
 * loadSurveyResponses first posts a loading state, then in viewModelScope fetches chart notes and
 * the patient detail one after the other. It keeps only those questionnaire ids in the doctor's
 * profile that have completed survey events. Each kept id becomes a SurveyResponseItem with a
 * display name, formatted response dates, linked attachment messages and matching chart notes.
 * Missing ids and caught failures end in an empty loaded list rather than a separate error state.
 */
package com.calnovex.provider.patient.detail.survey

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navstate.PatientDetailHelper
import app.navstate.PatientDetailStore
import app.patient.remote.CtcDetailRepository
import app.patient.PatientDataSource
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent
import com.calnovex.provider.models.chart.ChartNotesResponse.QuestionnaireCTC
import app.datetime.DateUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class SurveyResponsesViewModel constructor(
    private val patientDetailRepo: PatientDataSource,
    private val ctcDetailRepository: CtcDetailRepository,
    private val dateUtils: DateUtils,
    private val patientDetailHelper: PatientDetailHelper,
) : ViewModel() {


    /**
     * Written only inside the ViewModel, on the main thread through value; observers see it
     * read-only through responses.
     */
    private val state: MutableLiveData<SurveyResponsesState> = MutableLiveData()
    val responses: LiveData<SurveyResponsesState>
        get() = state



    /**
     * One row per questionnaire id; events holds the distinct attachment messages for that id, and
     * chartNotesData the chart-note questionnaires whose id equals the last path segment of one of
     * the id's survey event URLs.
     */
    class SurveyResponseItem constructor(
        val contentId: String,
        val name: String,
        val responseDates: List<String>,
        val eventInfo: SurveyEventInfo?,
        val events: List<ProviderMessage>?,
        val chartNotesData: List<QuestionnaireCTC>
    ) {
        class SurveyEventInfo(
            val surveyEvent: SurveyEvent,
            val message: String?,
            val date: Long?,
        )
    }

    /**
     * Null ids are sent as empty strings, and a null repository result throws at the !! and is
     * caught. Any exception yields an empty list, so chart-note problems never stop the survey
     * list from loading. On success, entries are ordered newest completed first.
     */
    private suspend fun fetchChartNotes(summaryInput: PatientDetailStore): List<QuestionnaireCTC> {
        return try {
            val result =
                ctcDetailRepository.getCtcDetail(
                    summaryInput.providerId.orEmpty(),
                    summaryInput.patientId.orEmpty()
                )!!
            result.questionnaire.sortedByDescending { it.completed }

        } catch (e: Exception) {
            Timber.e(e, "Error fetching chartnotes")
            emptyList()
        }
    }

    fun loadSurveyResponses(storeShared: PatientDetailStore) {
        state.value = SurveysLoading
        viewModelScope.launch {
            try {
                val providerId = storeShared.providerId
                val patientId = storeShared.patientId
                val doctorProfileId = storeShared.doctor?.profile

                // All three ids are required; if any is null or empty, the job logs, posts an empty
                // loaded list and ends here.
                if (providerId.isNullOrEmpty()
                    || patientId.isNullOrEmpty()
                    || doctorProfileId.isNullOrEmpty()
                    ) {
                    Timber.w("One of the required Ids was null")
                    state.value = SurveysLoaded(emptyList())
                    return@launch
                }

                // Chart notes are loaded before the patient detail and matched against it later,
                // per questionnaire.
                val chartNotesQuestionnairesModels = fetchChartNotes(storeShared)

                val patientModel = patientDetailRepo.getPatientDetail(providerId, patientId, false)
                // The profile entry is keyed by the doctor's profile id; if any link in this chain
                // is null, listOfItems ends up null and an empty list is posted.
                val surveyQuestionnaireIdsOfProfile =
                    patientModel?.content?.profile?.get(doctorProfileId)?.surveyQuestionnaireIds
                // Only events with a completed value enter the map, so a questionnaire whose
                // events are all incomplete is dropped by the filter below.
                val surveyEventsMap =
                    patientModel?.survey?.filter { it.completed != null }?.groupBy { event -> event.contentId }

                val listOfItems = surveyQuestionnaireIdsOfProfile?.let { surveyIds ->
                    patientModel?.let { model ->

                        val questionnaireItems = surveyIds.filter { surveyEventsMap?.get(it) != null }.map {

                            // Looks in the content questionnaire map first, then falls back to the
                            // profile's questionnaire list by id; if neither has it, the name
                            // becomes an empty string.
                            val questionnaire = model.content?.questionnaire?.get(it) ?: model.content?.profile?.get(doctorProfileId)?.questionnaires?.firstOrNull{ questionnairesItem -> questionnairesItem.id == it }

                            // Prefer a completed event, otherwise the first one
                            val survey = surveyEventsMap?.get(it)?.let { events ->
                                events.firstOrNull { it.completed != null } ?: events.firstOrNull()
                            }
                            var messages = mutableListOf<ProviderMessage>()

                            val filteredMessages = patientDetailHelper.filterMessagesWithAttachments(model.message)
                            val events = patientDetailHelper.collectAttachmentEvents(model, it, false)

                            // first throws when no filtered message carries the event's first
                            // message id, and the outer catch then replaces the whole list with an
                            // empty one.
                            events.forEach { event ->
                                val changeSet =
                                    filteredMessages.first { it.id == event.message?.first() }
                                // The contains check removes duplicates while keeping the order in
                                // which messages first appear.
                                if (!messages.contains(changeSet)) {
                                    messages.add(changeSet)
                                }
                            }

                            val eventInfo = survey?.let {
                                // If no message links to the survey event, the event info still
                                // exists but its message text and date are null.
                                val msg = patientDetailHelper.findLinkedMessage(it, messages)
                                SurveyResponseItem.SurveyEventInfo(
                                    it, msg?.eventName,  msg?.eventTime
                                )
                            }

                            // For example, an event URL ending in /abc123 yields the chart-note id
                            // abc123; events whose URL has no path segment are skipped.
                            val chartNoteIds: List<String> = surveyEventsMap?.get(it)?.mapNotNull { Uri.parse(it.url).lastPathSegment } ?: emptyList()
                            val chartNotesData = chartNotesQuestionnairesModels.filterTo(ArrayList<QuestionnaireCTC>()) {chartNoteIds.contains(it.id) }
                            // responseDates lists every completed event for the id, newest time
                            // first, each formatted from completed and falling back to time.
                            SurveyResponseItem(
                                contentId = it,
                                name = questionnaire?.getDisplayNameOrTitle().orEmpty(),
                                responseDates = surveyEventsMap?.get(it)
                                    ?.sortedByDescending { it.time }
                                    ?.map { dateUtils.formatDateRelative(it.completed ?: it.time) }
                                    .orEmpty(),
                                eventInfo = eventInfo,
                                events = messages,
                                chartNotesData = chartNotesQuestionnairesModels.filter { chartNoteIds.contains(it.id) }
                            )
                        }

                        questionnaireItems
                    }
                }


                // A null result from the let chain is posted as an empty loaded list.
                state.value = SurveysLoaded(listOfItems?: emptyList() )
            } catch (e: Exception) {
                // Exceptions are logged and an empty loaded list is posted.
                Timber.e(e)
                state.value = SurveysLoaded(emptyList())
            }
        }
    }
}
