/*
 * Drives a survey screen by fetching questionnaire events and questionnaire content on the IO
 * dispatcher and publishing a QuestionnaireDetailState through one LiveData. startSurvey sets
 * Loading and then either creates a new handoff or looks up an existing interaction.
 * loadQuestionnaireResponse reads a survey page and falls back to the interaction lookup when the
 * event is not among the open ones, while publishEventState builds the state from data already in
 * hand. Each path normalizes the questions and picks a display title by key before posting.
 * Failures are only logged, so observers keep the last posted state.
 */
package app.di2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.patient.PatientDataSource
import app.questionnaire.builder.ApiService
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.survey.SurveyRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLog

/**
 * patientId is fixed at construction; startSurvey requires it to be non-empty, and it becomes
 * requestedBy on every new handoff request.
 */
class SurveyViewModel(
    private val dataSource: ApiService,
    private val patientId: String?,
    private val patientDataSource: PatientDataSource) : ViewModel() {

    /**
     * Written with setValue from the caller's thread in startSurvey and with postValue from IO
     * coroutines, so a posted detail state arrives after and replaces Loading.
     */
    private val surveyNavState = MutableLiveData<SurveyNavState>()

    /** Replaces the questions of each questionnaire with their withOptions() form. */
    private fun normalizeQuestions(questionnaires: Map<String, QuestionnaireV2>) =
        questionnaires.mapValues { entry ->
            entry.value.apply {
                // apply mutates the existing QuestionnaireV2 instances and returns them, so the
                // caller's map sees the replaced questions as well; a null question list stays
                // null.
                question = question?.map { q -> q.withOptions() }
            }
        }

    /**
     * Loads the event of an existing interaction together with the patient's questionnaire
     * content and emits the resulting navigation state.
     */
    private fun loadHandoffState(
        practiceToken: String,
        mrn: String,
        typeSubtype: String,
        questionnaireTypeSubtype: String,
        interactionId: String,
        title: String?,
        expiryInSeconds: Boolean
    ) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; results
        // leave the coroutine only through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If this call throws, the patient lookup never runs and the catch below only
                // logs.
                val event = dataSource.loadSurveyAnswers(mrn, practiceToken, interactionId)

                val patient = patientDataSource.getPatientDetail(mrn, practiceToken, false)
                // The content map is looked up by questionnaireTypeSubtype, while the title below
                // is taken from the entry keyed by typeSubtype within it.
                val surveyContent = patient?.content?.getQuestionnaires(questionnaireTypeSubtype)

                // Without an event URL the token is built from the interaction id and the event's token
                val handoffToken: String? = if (event.url?.isNotBlank() == true) {
                    // A URL without a handoff_token parameter yields null, which sends the flow to
                    // the log branch; a query of handoff_token=abc yields "abc".
                    Uri.parse(event.url)?.getQueryParameter("handoff_token")
                } else "${interactionId}:${event.handoffToken}"

                if (surveyContent != null && !handoffToken.isNullOrEmpty()) {
                    val normalized = normalizeQuestions(surveyContent)
                    // A missing entry for typeSubtype leaves the title text empty instead of
                    // failing.
                    val titleText = surveyContent[typeSubtype]?.getDisplayNameOrTitle() ?: ""

                    // Only this path forwards expiryInSeconds to the state; the seventh argument
                    // stays null.
                    surveyNavState.postValue(
                        QuestionnaireDetailState(
                        event,
                        normalized,
                        handoffToken,
                        practiceToken,
                        title,
                        titleText,
                        null, expiryInSeconds
                    ))
                } else {
                    // Also reached when the patient has no content for the questionnaire, not only
                    // when the token is missing.
                    AppLog.log("Handoff token or event id not found in URL")
                }
            } catch (e: Exception) {
                // No error state is posted, so an observer that saw Loading from startSurvey keeps
                // seeing it.
                AppLog.log(e.toString())
            }
        }
    }
    /**
     * Creates a new survey handoff and turns the event id and handoff token of the returned URL
     * into navigation state.
     */

    private fun loadSurveyHandoff(
        practiceToken: String,
        mrn: String,
        typeSubtype: String,
        questionnaireTypeSubtype: String,
        patientId: String,
        title: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            try {
                // typeSubtype travels as refId, so the created interaction can be matched back to
                // the questionnaire entry used for the title.
                val surveyRequest = SurveyRequest(practiceToken, mrn, questionnaireTypeSubtype,

                    refId = typeSubtype,
                    requestedBy = patientId,)
                val response = dataSource.submitSurvey(surveyRequest)
                val url = Uri.parse(response.url)
                // The interaction id is the URL's last path segment: a path ending in /42 gives
                // "42".
                val interactionId = url.lastPathSegment
                val handoffToken = url.getQueryParameter("handoff_token")

                // Both parts are needed, since the id drives the event lookup and the token is
                // handed to the detail state.
                if (!interactionId.isNullOrEmpty() && !handoffToken.isNullOrEmpty()) {
                    val event = dataSource.loadSurveyAnswers(
                            mrn, practiceToken, interactionId)

                    val patient = patientDataSource.getPatientDetail(mrn, practiceToken,false)
                    val surveyContent = patient?.content?.getQuestionnaires(questionnaireTypeSubtype)

                    // Returning from launch ends the coroutine without posting, leaving the
                    // previous state in place.
                    if(surveyContent == null) {
                        AppLog.log("Content not found in patient detail for questionnaire id $typeSubtype")
                        return@launch
                    }
                    val normalized = normalizeQuestions(surveyContent)
                    val titleText = surveyContent[typeSubtype]?.getDisplayNameOrTitle() ?: ""

                    // Unlike loadHandoffState, no expiry flag is passed, so the state's own
                    // defaults apply.
                    surveyNavState.postValue(
                        QuestionnaireDetailState(
                        event,
                        normalized,
                        handoffToken,
                        practiceToken,
                        title,
                        titleText,
                        null,
                    ))
                } else {
                    AppLog.log("Handoff token or event id not found in URL")
                }
            } catch (e: Exception) {
                AppLog.log(e.toString())
            }
        }
    }

    /**
     * Chooses between creating a new handoff and looking up an existing interaction, depending
     * on whether an interaction id is given.
     */
    fun startSurvey(
        practiceToken: String?,
        mrn: String?,
        typeSubtype: String?,
        questionnaireTypeSubtype: String?,
        interactionId: String?,
        title: String?,
        expiryInSeconds: Boolean,
    ) {
        // Set before validation, so even when an id is missing observers first receive Loading.
        surveyNavState.value = Loading
        when {
            // The null-or-empty checks smart-cast these values to String, which lets the private
            // loaders take non-null parameters.
            practiceToken.isNullOrEmpty() || mrn.isNullOrEmpty() || typeSubtype.isNullOrEmpty() ||
                    patientId.isNullOrEmpty() || questionnaireTypeSubtype.isNullOrEmpty() -> {
                AppLog.log("One of the required Ids is missing")
            }
            // An empty interaction id counts as absent and starts a new handoff.
            interactionId.isNullOrEmpty() -> {
                loadSurveyHandoff(practiceToken, mrn, typeSubtype, questionnaireTypeSubtype, patientId, title)
            }
            else -> {
                loadHandoffState(practiceToken, mrn, typeSubtype, questionnaireTypeSubtype, interactionId, title,
                    expiryInSeconds)
            }
        }
    }

    /** Exposes the navigation state of the survey flow. */
    fun getSurveyNavState(): LiveData<SurveyNavState> {
        // Returned as the read-only LiveData type so callers can observe but not emit.
        return surveyNavState
    }

    /**
     * Loads a questionnaire response and emits the navigation state for the matching event.
     */
    fun loadQuestionnaireResponse(practiceToken: String?, title: String?,
                                  qnnaireEventId: String?, questionaireId: String?, handoffToken: String?,
                                  mrn: String?, questionnaireTypeSubtype: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With a null practice token or event id nothing is posted and nothing is logged.
                if (practiceToken != null && qnnaireEventId != null) {
                    // A null handoff token is sent as an empty string.
                    val patientResponse = dataSource.loadSurveyPage(practiceToken, practiceToken, handoffToken.orEmpty())
                    // Events with a non-empty expiredRef are dropped before matching, so an
                    // expired event comes back null and takes the fallback branch.
                    val qnnaireEvent = patientResponse.qnnaireEvents?.filter { it.expiredRef.isNullOrEmpty() }
                        ?.firstOrNull { it.id == qnnaireEventId }
                    // Content here comes from the survey page response, not from the patient
                    // detail used by the other loaders.
                    val surveyContent = patientResponse.content?.questionnaire

                    if (surveyContent != null && !handoffToken.isNullOrEmpty() && qnnaireEvent != null) {
                        val titleText = surveyContent[questionaireId]?.getDisplayNameOrTitle() ?: ""
                        surveyNavState.postValue(QuestionnaireDetailState(
                            qnnaireEvent,
                            normalizeQuestions(surveyContent),
                            handoffToken,
                            practiceToken,
                            title,
                            titleText,
                            null,
                        ))
                    } else if (qnnaireEvent == null && mrn != null && questionaireId != null) {
                        // Not among the open events (an expired one): the event itself, whose expiry the
                        // navigator shows as SurveyActivity does
                        loadHandoffState(practiceToken, mrn, questionaireId, questionnaireTypeSubtype.orEmpty(),
                            qnnaireEventId, title, false)
                    } else {
                        // Reached when content or token is missing for a found event, or when the
                        // event is missing and mrn or questionaireId is null.
                        AppLog.log("Handoff token or event id not found in URL")
                    }

                }
            } catch (e: Exception) {
                AppLog.log(e.toString())
            }
        }
    }

    /**
     * Emits the navigation state for an already loaded event without any remote request.
     */
    fun publishEventState(practiceToken: String?, event: QnnaireEvent<Any>,
                          allContent: Map<*, *>, title: String?,
                          inProgressExpirySeconds: Int) {
        if (!practiceToken.isNullOrEmpty()) {
            // allContent is used as questionnaires keyed by type-subtype; its entries are not
            // checked before normalizing.
            val normalizedQuestions = normalizeQuestions(allContent as Map<String, QuestionnaireV2>)

            // With event id 42 and handoff token t the token is "42:t", matching the fallback
            // format in loadHandoffState.
            val handoffToken = "${event.id}:${event.handoffToken}"
            val titleText = allContent[event.getTypeSubtype()]?.getDisplayNameOrTitle() ?: ""

            // postValue is used even though no coroutine is involved, so the state reaches
            // observers on a later main-thread pass.
            surveyNavState.postValue(
                QuestionnaireDetailState(
                    event,
                    normalizedQuestions,
                    handoffToken,
                    practiceToken,
                    title,
                    titleText,
                    inProgressExpirySeconds,
                ))
        }
    }
}
