package com.calnovex.questionnaire.core.detail

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.questionnaire.builder.ApiService
import app.questionnaire.builder.QuestionnaireBuilder
import com.calnovex.models.questionnaire.Meta
import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.models.questionnaire.question.InformedVideoOption
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.models.questionnaire.question.SignatureOption
import app.media.SingleLiveEvent
import app.media.StoredInfoProvider
import app.media.StreamEndpoint
import app.questionnaire3.HasId
import app.questionnaire3.IndexedQuestionResponse
import app.scan.MediaFiles
import questionnaire.screens.BaseQuestionnaireState
import questionnaire.screens.BasicQuestionnaireState
import questionnaire.screens.FlaggedQuestionnaireState
import questionnaire.screens.MessageQuestionnaireState
import questionnaire.screens.PlainQuestionnaireState
import questionnaire.screens.QuestionnaireContentState
import questionnaire.screens.ScoredQuestionnaireState
import questionnaire.screens.WelcomeQuestionnaireState
import app.text3.QuestionType
import app.utils.ContextUtils
import java.io.File
import java.net.URI
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class QnnaireDetailViewModel(
    private val apiService: ApiService,
    private val qnnaireHelper: QuestionnaireBuilder,
    private val storedInfoProvider: StoredInfoProvider,
    private val context: Application,
    private val streamEndpoint: StreamEndpoint
) : ViewModel() {
    /**
     * Replaces the stored auth token for patch calls while set.
     */
    data class ProviderAuthorisation(
        val auth: String,
        val handoffToken: String
    )

    /** The helper line under the question: shown or not, with its text. */
    data class HelperText(val visible: Boolean, val text: String?)

    /** Whether the helper line fades in again. */
    data class RetryHint(val show: Boolean)

    enum class ButtonType {
        PREVIOUS, NEXT, SUBMIT
    }

    data class ButtonClickEvent(
        val type: ButtonType,
        val isDisabled: Boolean
    )

    /** The provider authorisation used for the patch calls instead of the stored auth token */
    private var providerAuthorisation: ProviderAuthorisation? = null
    /**
     * Set on every initialize, while allContent is only set when the content for the event is
     * found.
     */
    private var content: Map<String, QuestionnaireV2>? = null
    private var previousQuestionnaireId: String? = null
    private var doctorId: String? = null

    /** The current questionnaire event, we use this event for getting the id and creating a proper draft key */
    private var currentEvent: QnnaireEvent<Any>? = null

    /** The content map given on initialization, used when completing the questionnaire */
    private var allContent: Map<String, QuestionnaireV2>? = null

    /** The navigation states for the fragment */
    private val fragmentEvents = MutableLiveData<QnnaireDetailFragment.NavigationState>()

    /** The button click events (previous, next, submit) */
    private var buttonClicks = MutableLiveData<ButtonClickEvent>()

    private val resetSignal = SingleLiveEvent<Any>()

    private val reloadSignal = SingleLiveEvent<HelperText>()

    private val retrySignal = SingleLiveEvent<RetryHint>()

    /** A [StateFlow] that is used for tracking events (i.e. changed answers) for debouncing */
    private val responseFlow = MutableStateFlow<QuestionResponse<*>?>(null)

    /** The current UI state of the questionnaire */
    private val uiState = MutableLiveData<BaseQuestionnaireState?>()

    /** List of indexed questions for the questionnaire */
    private var questions: MutableList<IndexedQuestionResponse> = mutableListOf()

    /**
     * This method initializes the viewmodel.
     *
     * @param event: The primary questionnaire event the viewmodel needs to initialize from
     * @param parentEvent: The optional parent questionnaire event, used instead of [event] for the content and the doctor when given
     * @param childContent: The map of content of the questionnaire, keyed by type and subtype
     * @param brandName: The brand name shown in the UI states
     * @param previousQuestionnaireId: Passed to the view state, the video metadata and used in the draft key when there is no auth token
     * @param totalScore: When set and not 0, a scored or flagged state is shown instead of the view state
     * @param isDraft: When set, the responses of the sign document questions are cleared
     */
    fun initialize(
        event: QnnaireEvent<Any>,
        parentEvent: QnnaireEvent<Any>?,
        childContent: Map<String, QuestionnaireV2>,
        brandName: String,
        previousQuestionnaireId: String?,
        totalScore: Int?,
        isDraft: Boolean
    ) {
        this.content = childContent
        this.previousQuestionnaireId = previousQuestionnaireId
        // Null and 0 both mean no custom score.
        val hasCustomScore = totalScore != null && totalScore != 0
        val finalEvent = parentEvent ?: event
        doctorId = finalEvent.doctor?.provider

        // Content is looked up under the parent event when one is given; when it is missing, the
        // questions, current event and UI state keep their previous values while content is still
        // replaced.
        val primaryOrParentContent = childContent[finalEvent.getTypeSubtype()]
        if (primaryOrParentContent == null) {
            Timber.d("Content not found for primary/parent/original questionnaire, should not happen")
        } else {
            currentEvent = finalEvent
            allContent = childContent
            questions = qnnaireHelper.buildEventQuestions(finalEvent, childContent).toMutableList()

            if (isDraft) {
                val signDocumentIds = content
                    ?.get(currentEvent?.getTypeSubtype())
                    ?.question?.mapNotNull { if (it.type == QuestionType.SIGN_DOCUMENT) it.id else null }

                questions = questions.map {
                    // Both the id list and the type are checked, so only sign document questions
                    // of the current content lose their response; the entries are changed in
                    // place.
                    if (signDocumentIds?.contains(it.question.id) == true && it.question.type == QuestionType.SIGN_DOCUMENT) {
                        it.response = null
                    }
                    it
                }.toMutableList()
            }

            val state = if (!hasCustomScore) {
                if (!primaryOrParentContent.description.isNullOrEmpty()) {
                    WelcomeQuestionnaireState(
                        MessageQuestionnaireState(
                            (parentEvent ?: event).id,
                            primaryOrParentContent,
                            brandName,
                            previousQuestionnaireId,
                            parentEvent ?: event
                        )
                    )
                } else {
                    // Without a description the state is built from event, not from the parent
                    // event used for the content.
                    MessageQuestionnaireState(event.id, primaryOrParentContent, brandName, previousQuestionnaireId, event)
                }
            } else {
                if (primaryOrParentContent.hasUnknownQuestions()) {
                    ScoredQuestionnaireState(event.id, primaryOrParentContent, brandName, true, totalScore, event)
                } else {
                    FlaggedQuestionnaireState(event.id, primaryOrParentContent, brandName, true, totalScore, event)
                }
            }
            // setValue requires the main thread, so initialize must be called there.
            uiState.value = state
        }

        // A new instance replaces the old one on every call, so observers must fetch
        // getButtonClicks() after initialize; an observer of the previous instance no longer
        // receives clicks.
        buttonClicks = MutableLiveData()
    }

    private var draftJob: Job? = null

    /**
     * Starts patching the debounced responses of the current questionnaire, only once
     */
    fun startPolling() {
        // The collector is started at most once per ViewModel; draftJob is never reset, so later
        // calls do nothing.
        if (draftJob == null) {
            draftJob = viewModelScope.launch {
                responseFlow
                    .debounce(200)
                    .mapLatest { response ->
                        val state = uiState.value
                        val questionnaireId = state?.id
                        // The initial null value and a missing UI state are skipped without a
                        // patch.
                        if (questionnaireId == null || response == null) {
                            return@mapLatest
                        }

                        try {
                            Timber.tag("VP2").v("Executing Patch for ${response.id}, VM Object ${this@QnnaireDetailViewModel}")
                            // Every patch sends the full response list of all questions after
                            // branch resolving, renumbering and skipping, not only the changed
                            // answer; the emitted response is used for logging only.
                            val patches = qnnaireHelper.applyBranchSkips(with(qnnaireHelper) { qnnaireHelper.resolveBranches(questions).renumber() })
                                .mapNotNull { it.response }
                            val event = sendPatch(questionnaireId, PatchQuestionnaireRequest(question = patches as List<QuestionResponse<List<HasId>>>))
                            Timber.d("Executed Patch for ${response.id}")
                            if (event != null) {
                                propagateToSubQuestions(event)
                            } else {
                                Timber.d("Null event something went wrong")
                            }
                        } catch (exception: Exception) {
                            // Errors of a single patch are logged so collecting goes on for later
                            // responses.
                            Timber.i(exception, "Error patching questionnaire response")
                        }
                    }
                    .catch { Timber.e(it) }
                    .collect {  }
            }
        }
    }

    /**
     * Sends the completing patch with all responses and then shows a [BasicQuestionnaireState]
     *
     * @param authToken The auth token used for the check when no token is stored
     */
    fun completeQuestionnaire(authToken: String?) {
        val state = uiState.value
        // The stored token wins over the given one, and the provider authorisation is not checked
        // here even though sendPatch uses it when set.
        val token = storedInfoProvider.getToken() ?: authToken
        if (state != null && !token.isNullOrEmpty()) {
            viewModelScope.launch {
                try {
                    // The order here is renumber, then resolve branches, skip, resolve again;
                    // draft patches resolve, renumber, then skip.
                    val renumbered = with(qnnaireHelper) { questions.renumber() }
                    val processed = processQuestions(renumbered)
                    val completedAt = System.currentTimeMillis()
                    val responses = processed.mapNotNull { it.response }
                    // The request's sub_document_type: the content's own, else its category type.
                    val version = allContent?.get(getCurrentEvent()?.getTypeSubtype())?.subDocumentType
                    val request = PatchQuestionnaireRequest(completedAt, responses as List<QuestionResponse<List<HasId>>>, version)
                    val event = sendPatch(state.id, request)
                    Timber.d("Executed Completed Patch for ${state.id}")
                    Timber.tag("PATCH").i("${event != null}: $request")
                    // A null event from sendPatch still counts as done, and a failure shows the
                    // same state, so the basic state is reached either way.
                    uiState.value = BasicQuestionnaireState(state.id, state.questionnaire, state.brandName)
                } catch (exception: Exception) {
                    Timber.e(exception)
                    uiState.value = BasicQuestionnaireState(state.id, state.questionnaire, state.brandName)
                }
            }
            return
        }
        Timber.tag("PATCH").i("Null state should not happen at this stage")
    }

    /**
     * Triggers the reset signal
     */
    fun triggerReset() {
        resetSignal.clearValue()
    }

    /**
     * Emits a [ButtonType.NEXT] button click
     */
    fun goToNext(isFooter: Boolean) {
        // The footer flag is carried in the isDisabled field of the event.
        buttonClicks.value = ButtonClickEvent(ButtonType.NEXT, isFooter)
    }

    /**
     * Emits a [ButtonType.PREVIOUS] button click
     */
    fun goToPrevious() {
        buttonClicks.value = ButtonClickEvent(ButtonType.PREVIOUS, false)
    }

    /**
     * Answers a question identified by this [questionId] in the context of a (sub)questionnaire identified by [questionnaireId] with [answers]
     *
     * @param questionId The ID of the question that is getting answered
     * @param questionnaireId The ID of the parent question in which context the question is answered
     * @param answers The values of the answers given by the end-user
     */
    fun answerQuestion(questionId: String, questionnaireId: String?, answers: List<HasId>?) {
        // The same question id can occur under several parent questions, so both ids are needed to
        // find the right entry.
        val question = questions.find { it.question.id == questionId && it.parentQuestionId == questionnaireId }?.question
        if (question != null && answers != null) {
            val finalAnswers = when (question.type) {
                QuestionType.SELECT_LONG_TEXT_BUBBLE -> {
                    if (question is SelectionQuestion) {
                        mergeSelectedOptions(answers.filterIsInstance<SelectionOptionV2>(), question)
                    } else {
                        Timber.d("Wrong question type")
                        answers
                    }
                }
                // Expects a first answer of type SignatureOption; an empty list or another type
                // makes the cast throw.
                QuestionType.SIGN_DOCUMENT -> buildSignatureOptions(answers.firstOrNull() as SignatureOption)
                // Expects a first answer of type InformedVideoOption; an empty list or another
                // type makes the cast throw.
                QuestionType.INFORMED_VIDEO_QUESTION -> withVideoMetadata(answers.firstOrNull() as InformedVideoOption)
                else -> answers
            }

            // Only a mandatory question with no answers counts as empty.
            val isEmpty = question.isMandatory && finalAnswers.isNullOrEmpty()

            // A multi question leaves the swipe directions as they are.
            if (question.type != QuestionType.MULTI_QUESTION) {
                fragmentEvents.value = if (isEmpty) {
                    QnnaireDetailFragment.NavigationState(allowedSwipeDirection = QnnaireDetailFragment.SwipeDirection.LEFT)
                } else {
                    QnnaireDetailFragment.NavigationState(allowedSwipeDirection = QnnaireDetailFragment.SwipeDirection.ALL)
                }
            }

            handleResponse(QuestionResponse(finalAnswers, questionId, 2, questionnaire = null), questionnaireId)
        }
    }

    private suspend fun sendPatch(questionnaireId: String, request: PatchQuestionnaireRequest): QnnaireEvent<Any>? {
        // With a provider authorisation its auth is passed twice, with the handoff token; without
        // one the stored token is used, and null is returned when there is none.
        val authorisation = providerAuthorisation
        if (authorisation == null) {
            return storedInfoProvider.getToken()?.let {
                apiService.patchQuestionnaire(it, questionnaireId, request)
            }
        }
        return apiService.patchQuestionnaire(authorisation.auth, questionnaireId, request, authorisation.auth, authorisation.handoffToken)
    }

    private fun withVideoMetadata(option: InformedVideoOption): List<InformedVideoOption> {
        // Metadata is only added when the option already has meta; brandName is filled from
        // previousQuestionnaireId and requestType is empty without a doctor profile.
        val meta = option.getMeta()?.copy(
            patientName = previousQuestionnaireId,
            device = "${Build.BRAND}: ${Build.MODEL}",
            os = "Android ${Build.VERSION.SDK_INT}",
            providerName = doctorId,
            providerProfileName = currentEvent?.doctor?.profile ?: ""
        )
        return listOf(option.copy(_meta = meta))
    }

    private fun showState(currentState: MessageQuestionnaireState) {
        uiState.value = if (currentState.questionnaire.hasUnknownQuestions()) {
            ScoredQuestionnaireState(
                surveyId = currentState.id,
                currentQnnaire = currentState.questionnaire,
                brandName = currentState.brandName,
                event = currentState.event
            )
        } else {
            FlaggedQuestionnaireState(
                surveyId = currentState.id,
                currentQnnaire = currentState.questionnaire,
                brandName = currentState.brandName,
                event = currentState.event
            )
        }
    }

    /**
     * @param response The generic [QuestionResponse<Any>] object containing the id and the answer of the question that is getting answered.
     * @param questionnaireId The id of the parent question containing the response.
     */
    private fun handleResponse(response: QuestionResponse<List<HasId>>, questionnaireId: String?) {
        storeResponse(response, questionnaireId)
        // The draft state is posted before the response is handed to the debounced flow.
        if (getQuestionType(response.id) == QuestionType.BINARY || isQuestionFlagged(response.id) || hasSelectedOptions(response.id)) {
            postDraftState()
        }
        // This only leads to a patch once startPolling has run; as a StateFlow, a value equal to
        // the current one is not emitted again.
        responseFlow.value = response
    }

    /**
     * The method stores the given [response] on [questions] for future use and updates the dependent questions with the selected options.
     *
     * @param response The generic [QuestionResponse<Any>] object containing the id and the answer of the question that is getting answered
     * @param questionnaireId The id of the parent question containing the response
     */
    private fun storeResponse(response: QuestionResponse<List<HasId>>, questionnaireId: String?) {
        val questionIndex = questions.indexOfFirst { it.question.id == response.id && it.parentQuestionId == questionnaireId }
        if (questionIndex != -1) {
            val isResponseEmpty = response.answer.isNullOrEmpty()
            val des = if (isResponseEmpty) null else response
            // An empty answer is stored as null, so mapNotNull leaves it out of both the draft and
            // the completing patch.
            questions[questionIndex].response = des

            val dependentsIds = questions[questionIndex].dependentQuestionIds
            for (dependentId in dependentsIds) {
                // Dependents are found by question id only, so the first match under any parent is
                // updated.
                val dependentIndex = questions.indexOfFirst { it.question.id == dependentId }

                if (dependentIndex != -1) {
                    val dependentQuestion = questions[dependentIndex].question as? SelectionQuestion
                    // The dependent keeps only its own options whose id is in the answer, e.g.
                    // answer ids {a, c} and options a, b, c give a, c; a dependent that is not a
                    // SelectionQuestion gets a null answer.
                    val newOptions = dependentQuestion?.options?.filter { option ->
                        response.answer?.find { it.id == option.id } != null
                    }
                    val updatedDependent = response.copy(answer = newOptions, id = dependentId)
                    questions[dependentIndex].response = updatedDependent
                }
            }
        } else {
            Timber.d("Received response for a question which does not exists")
        }
    }

    private fun isQuestionFlagged(questionId: String?): Boolean =
        questions.find { it.question.id == questionId }?.question?.hasOptions ?: false

    private fun hasSelectedOptions(questionId: String?): Boolean =
        questions.find { it.question.id == questionId }?.dependentQuestionIds?.isNullOrEmpty() == false

    /** Shows the scored or flagged state for a [MessageQuestionnaireState], posts the draft state for a [ScoredQuestionnaireState] */
    fun refreshState() {
        val state = uiState.value
        when (state) {
            is MessageQuestionnaireState -> showState(state)
            is ScoredQuestionnaireState -> postDraftState()
            else -> {}
        }
    }

    /**
     * Emits a [ButtonType.SUBMIT] button click
     */
    fun submitAll(validate: Boolean) {
        buttonClicks.value = ButtonClickEvent(ButtonType.SUBMIT, validate)
    }

    /**
     * Propagates the sub questionnaire events of the [event] to the indexed questions of the sub questionnaires
     *
     * @param event The event to look for subquestionnaires or questions with options
     */
    private fun propagateToSubQuestions(event: QnnaireEvent<Any>) {
        // Does nothing before initialize has set the content.
        val remoteContent = content ?: return

        val qInfo = remoteContent[event.getTypeSubtype()]
        val subQuestions = qInfo
            ?.question
            ?.filter { it.type == QuestionType.SUB_QUESTIONNAIRE || it.hasOptions }
            ?: return

        subQuestions.forEach { subQuestion ->
            val subQEvents = event.question?.find { it.id == subQuestion.id }?.questionnaire ?: return@forEach

            subQEvents.forEach { subQEvent ->
                val relatedIndexes = questions.filter { it.parentQuestionId == subQuestion.id && it.childContentId == subQEvent.getTypeValue() }
                relatedIndexes.forEach { it.subQnnaireEventId = subQEvent.id }
            }
        }
    }

    /**
     * Maps the selected options to the options of the given selectable question by value, creating new options for unknown values
     *
     * @param selectedOptions The selected options
     * @param selectable The question whose options are looked up
     */
    private fun mergeSelectedOptions(selectedOptions: List<SelectionOptionV2>?, selectable: SelectionQuestion): List<SelectionOptionV2> =
        selectedOptions?.map { option ->
            selectable.options.find { it.value == option.value }
                ?: SelectionOptionV2(id = UUID.randomUUID().toString(), value = option.value)
        } ?: emptyList()

    /**
     * Returns a list of [SignatureOption] to send to the API alongside the signature, empty when the signature was cleared
     *
     * @param option The signature option being submitted by the user
     */
    private fun buildSignatureOptions(option: SignatureOption): List<SignatureOption> {
        // A signature is kept when acknowledged is set or its value is neither empty nor
        // "CLEARED"; otherwise the empty list makes storeResponse store null.
        val signatureOptions = if (option.acknowledged != null || (option.value != "CLEARED" && !option.value.isNullOrEmpty())) {
            val meta = buildMeta(option.serverTime)
            listOf(
                SignatureOption(
                    UUID.randomUUID().toString(),
                    option.serverTime,
                    meta,
                    option.value,
                    option.acknowledged,
                    option.name,
                    option.role,
                    null,
                    option.text,
                    option.categoryType,
                    option.subDocumentType ?: option.categoryType
                )
            )
        } else {
            emptyList()
        }
        return signatureOptions
    }

    /**
     * Builds metadata for requests
     *
     * @param serverTime The server time of the signature option
     */
    private fun buildMeta(serverTime: Long?): Meta {
        val config = context.resources.displayMetrics
        // For example "1080x2340".
        val screenSize = "${config.widthPixels}x${config.heightPixels}"
        val application = context.applicationContext as? Application
        return Meta(
            deviceModel = Build.MODEL,
            deviceBrand = Build.BRAND,
            screenSize = screenSize,
            deviceTimezone = TimeZone.getDefault().displayName,
            deviceTime = System.currentTimeMillis(),
            serverTime = serverTime,
            appVersion = "${application?.let { ContextUtils.getVersionName(it) }} (${application?.let { ContextUtils.versionCode(it) }})",
            fcmToken = storedInfoProvider.storedFirebaseToken,
            platform = "Android",
            os = "Android ${Build.VERSION.SDK_INT}",
            email = storedInfoProvider.providerEmail.orEmpty(),
            phone = null
        )
    }

    /**
     * Prefers the provider auth over the stored token, unlike completeQuestionnaire, and feeds the
     * draft key.
     */
    private fun getAuthToken(): String? = providerAuthorisation?.auth ?: storedInfoProvider.getToken()

    private fun getQuestionType(questionId: String?): QuestionType? = questions.find { it.question.id == questionId }?.question?.type

    fun getReloadSignal(): SingleLiveEvent<HelperText> = reloadSignal
    fun getStreamEndpoint(): StreamEndpoint = streamEndpoint
    fun getUiState(): LiveData<BaseQuestionnaireState?> = uiState

    fun resumeRetry() {
        val state = uiState.value
        if (state is BasicQuestionnaireState) {
            uiState.value = PlainQuestionnaireState(state.id, state.questionnaire, state.brandName)
        }
    }

    fun restoreLastState() {
        val state = uiState.value
        if (state is WelcomeQuestionnaireState) {
            uiState.value = state.welcomeState
        }
    }

    /** Shows a [QuestionnaireContentState] for the first of the [events] when a content map is given */
    fun showQuestionnaireContent(events: List<QnnaireEvent<Any>>, content: Map<String, QuestionnaireV2>?) {
        val event = events.firstOrNull()
        if (event != null && content != null) {
            val state = uiState.value
            if (state != null) {
                uiState.value = QuestionnaireContentState(state.id, state.questionnaire, state.brandName, event, content, events.size)
            }
        }
    }

    /** Switches a state other than [MessageQuestionnaireState] back to a [MessageQuestionnaireState] */
    fun reindexQuestions() {
        val state = uiState.value
        if (state != null && state !is MessageQuestionnaireState) {
            // Uses the event and previous id kept from initialize.
            uiState.value = MessageQuestionnaireState(state.id, state.questionnaire, state.brandName, previousQuestionnaireId, currentEvent)
        }
    }

    /** Posts a [FlaggedQuestionnaireState] for the current UI state */
    fun postDraftState() {
        val state = uiState.value
        if (state != null) {
            // postValue applies later on the main thread, so a value set in the meantime is
            // replaced.
            uiState.postValue(
                FlaggedQuestionnaireState(
                    surveyId = state.id,
                    currentQnnaire = state.questionnaire,
                    brandName = state.brandName,
                    event = currentEvent
                )
            )
        }
    }

    fun setProviderAuthorisation(providerAuthorisation: ProviderAuthorisation?) {
        this.providerAuthorisation = providerAuthorisation
    }

    /** Calculates the draft file path based on the draft key and removes the draft file */
    fun deleteDraftFile() {
        try {
            // A path that is not a valid URI throws here and is only logged.
            val videoUrl = MediaFiles.buildVideoPath(buildDraftKey())
            val videoFile = File(URI.create(videoUrl).path)
            if (videoFile.exists()) {
                videoFile.delete()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /** Calculates the draft file path based on the draft key and checks if the draft file exists */
    fun hasDraftFile(): Boolean {
        // Unlike deleteDraftFile, a path that is not a valid URI throws to the caller.
        val videoUrl = MediaFiles.buildVideoPath(buildDraftKey())
        val videoFile = File(URI.create(videoUrl).path)
        return videoFile.exists()
    }

    /** Resets the UI state of the questionnaire to [PlainQuestionnaireState] so it can be redrawn */
    fun resetState() {
        val currentState = uiState.value
        if (currentState != null) {
            uiState.value = PlainQuestionnaireState(
                surveyId = currentState.id,
                currentQnnaire = currentState.questionnaire,
                brandName = currentState.brandName
            )
        }
    }

    fun getCurrentEvent(): QnnaireEvent<Any>? = currentEvent
    fun getQuestions(): List<IndexedQuestionResponse> = questions

    /** The questions that show as pages: unchosen branches and skipped questions left out. */
    fun visibleQuestions(): List<IndexedQuestionResponse> =
        qnnaireHelper.applyBranchSkips(qnnaireHelper.pruneEmptyOptions(questions))
    fun getButtonClicks(): MutableLiveData<ButtonClickEvent> = buttonClicks
    /**
     * Returns the instance current at call time; initialize replaces it.
     */
    fun getFragmentEvents(): MutableLiveData<QnnaireDetailFragment.NavigationState> = fragmentEvents
    fun getProviderAuthorisation() = providerAuthorisation
    fun getResponseOf(questionId: String, parentQuestionId: String): List<HasId>? =
        questions.find { it.question.id == questionId && it.parentQuestionId == parentQuestionId }?.response?.answer as List<HasId>?
    fun getRetrySignal() = retrySignal

    /**
     * Branches are resolved again after the skips are applied.
     */
    fun processQuestions(indexedQuestions: List<IndexedQuestionResponse> = questions): List<IndexedQuestionResponse> =
        qnnaireHelper.resolveBranches(qnnaireHelper.applyBranchSkips(qnnaireHelper.resolveBranches(indexedQuestions)))

    /**
     * The key changes with the token; event "e1" with no token and previous id "p9" gives "e1_p9",
     * and with neither event nor token it is "null_null".
     */
    fun buildDraftKey() = "${currentEvent?.id}_${getAuthToken() ?: previousQuestionnaireId}"
}
