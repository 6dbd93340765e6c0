/*
 * Holds in LiveData the navigation and data state that the chart-note screens share.
 * selectProvider loads a patient's detail and then its chart notes into patientDetail and the
 * router state. The navigation methods each replace navState with a new state object. Opening the
 * edit screen stores the state it replaced, and saveText reads that stored state to rebuild the
 * earlier screen with the edited text, so saveText depends on the current state being the matching
 * edit state. Several methods are aliases that set the same state as another.
 */
package app.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.dashboard.items.BucketItem
import app.dashboard.items.QuestionnaireItem
import app.state.ChartNotesLoaded
import app.state.CtcRouterState
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.chart.ChartNotesResponse
import ctc.ChartNotesState
import ctc.ChipView
import kotlinx.coroutines.launch
import model.EventSurveyFragmentArgs
import navigation.CtcType
import timber.log.Timber

/**
 * The state CtcActivity and its screens share: the patient's detail and chart notes from the server, and the
 * nav state that moves between the screens (each screen's text travels in it, edited or null to build it).
 */
class CtcViewModel(private val api: ProviderApi) : ViewModel() {
    /**
     * Public and mutable, so a screen can also set a state directly; state, getNavState and
     * observeState return this same object.
     */
    val navState = MutableLiveData<NavState>()
    val state: LiveData<NavState> get() = navState
    val patientDetail = MutableLiveData<PatientDetail>()
    private val routerState = MutableLiveData<CtcRouterState>()
    val charting: LiveData<CtcRouterState> get() = routerState
    val selectedQuestionnaire = MutableLiveData<QuestionnaireItem?>()
    val questionnaireList = MutableLiveData<List<QuestionnaireItem>?>()

    /**
     * These four return the same LiveData objects as the properties above, so observers see the
     * same values through any of them.
     */
    fun getNavState(): LiveData<NavState> = navState
    fun observeState(): LiveData<NavState> = navState
    fun getPatientDetail(): LiveData<PatientDetail> = patientDetail
    fun getRouterState(): LiveData<CtcRouterState> = routerState

    /** Loads the patient's detail, then the chart notes; a patient without chart notes has an empty list. */
    fun selectProvider(provider: String, patientId: String) {
        // Runs in viewModelScope, so the loads stop when the ViewModel is cleared and the LiveData
        // writes happen on the main thread.
        viewModelScope.launch {
            try {
                patientDetail.value = api.getPatientSummary(provider, patientId, null, null)
            } catch (e: Exception) {
                Timber.w(e, "patient detail")
                // Without a patient detail the chart notes are not requested and the router state
                // keeps its old value.
                return@launch
            }
            val notes = try {
                api.getChartNotes(provider, patientId).questionnaire
            } catch (e: Exception) {
                Timber.w(e, "chart notes")
                // A failed chart-note load still reaches the router, as ChartNotesLoaded with an
                // empty list.
                emptyList()
            }
            routerState.value = ChartNotesLoaded(notes)
        }
    }

    fun loadHpi(text: String?) { navState.value = HpiNavState(text) }

    /**
     * The profile id becomes the state's title; saveText carries it over when the complaints come
     * back from editing.
     */
    fun loadComplaints(profileId: String) { navState.value = SummaryUpdateNavState(profileId, null) }

    fun loadMedication() { navState.value = MedicationNavState(null) }

    /**
     * Same state as resetList and onOtherQuestionnairesBackPressed: the bucket list.
     */
    fun loadQuestionnaires() { navState.value = CtcDismissed() }

    /**
     * openQuestionnaire reads this ChipView back to learn the bucket and its questionnaires.
     */
    fun showBucket(questionnaires: List<QuestionnaireItem>, bucket: BucketItem) {
        navState.value = ChipView(bucket, questionnaires)
    }

    fun showAll(questionnaires: List<QuestionnaireItem>) { navState.value = QuestionnaireLoaded(questionnaires) }

    fun selectItem(item: QuestionnaireItem, items: List<QuestionnaireItem>) {
        // items is kept as the backup list that resetSelection and saveText hand back.
        navState.value = OtherQuestionnaireSelectionNavState(item, items, null)
    }

    fun selectQuestionnaire(chartNote: ChartNotesResponse.QuestionnaireCTC) {
        // No previous state is recorded here; saveText passes on whatever this state holds.
        navState.value = CtcSurveySelectionState(null, chartNote)
    }

    fun selectQuestionnaires(questionnaires: List<ChartNotesResponse.QuestionnaireCTC>, title: String?) {
        // Each chart note becomes one EventSurveyFragmentArgs, in list order.
        navState.value = ChartNotesState(questionnaires.map { EventSurveyFragmentArgs(it) })
    }

    /** Opens the edit screen on [text] of the screen of [type]. */
    fun submitText(text: String, type: CtcType, questionnaire: QuestionnaireItem?, backup: List<QuestionnaireItem>?, position: Int?) {
        // The state being replaced is stored in the edit state, so saveText can rebuild the screen
        // the editor was opened from.
        navState.value = EditCtcNavState(text, type, questionnaire, backup, position, navState.value)
    }

    /**
     * saveChiefComplaint and submitQuestionnaire set exactly the same state as submitText.
     */
    fun saveChiefComplaint(text: String, type: CtcType, questionnaire: QuestionnaireItem?, backup: List<QuestionnaireItem>?, position: Int?) =
        submitText(text, type, questionnaire, backup, position)

    fun submitQuestionnaire(text: String, type: CtcType, questionnaire: QuestionnaireItem?, backup: List<QuestionnaireItem>?, position: Int?) =
        submitText(text, type, questionnaire, backup, position)

    /** Opens the edit screen on one chart note of the bucket list, the row at [position]. */
    fun openQuestionnaire(text: String, type: CtcType, position: Int) {
        // When the current state is not a bucket list, the edit state gets an empty list and no
        // bucket.
        val list = navState.value as? ChipView
        navState.value = EditCtcFromQuestionnaireListNavState(text, type, position, list?.questionnaires.orEmpty(), list?.bucketItem)
    }

    /** Opens the edit screen on a survey's chart note (the list's row at [position]). */
    fun openChartNote(text: String, position: Int) = submitText(text, CtcType.CTC_SURVEY, null, null, position)

    /**
     * Like openChartNote without a row position.
     */
    fun updateChartNote(text: String) = submitText(text, CtcType.CTC_SURVEY, null, null, null)

    /** Back from the edit screen: the screen it came from shows [text]. */
    fun saveText(text: String, type: CtcType) {
        // Read before navState is overwritten; it is expected to be the edit state set by
        // submitText or openQuestionnaire.
        val edit = navState.value
        // HPI, complaints and medication need no particular current state; the other branches cast
        // it and throw ClassCastException when it does not match.
        navState.value = when (type) {
            CtcType.CTC_HPI -> HpiNavState(text)
            // Example: loadComplaints("p1") sets SummaryUpdateNavState("p1", null); submitText(…,
            // CTC_COMPLAINTS, …) stores it as prevState; saveText("new", CTC_COMPLAINTS) gives
            // SummaryUpdateNavState("p1", "new"). Without that chain the title is an empty string.
            CtcType.CTC_COMPLAINTS -> SummaryUpdateNavState(((edit as? EditCtcNavState)?.prevState as? SummaryUpdateNavState)?.title ?: "", text)
            CtcType.CTC_MEDICATION -> MedicationNavState(text)
            // Needs an EditCtcNavState whose previous state is a ChartNotesState or a
            // CtcSurveySelectionState; the chart-note list keeps the edited row's position.
            CtcType.CTC_SURVEY -> (edit as EditCtcNavState).let { e ->
                when (val prev = e.prevState) {
                    is ChartNotesState -> ChartNotesState(prev.chartNotes, text, e.position)
                    else -> (prev as CtcSurveySelectionState).let { CtcSurveySelectionState(it.prevState, it.chartNote, text) }
                }
            }
            // Needs the state set by openQuestionnaire; the bucket list comes back with the text
            // at the edited position.
            CtcType.CTC_QUESTIONNAIRE_LIST -> (edit as EditCtcFromQuestionnaireListNavState)
                .let { ChipView(it.selectedBucket, it.questionnaires, text, it.position) }
            else -> (edit as EditCtcNavState).let { OtherQuestionnaireSelectionNavState(it.questionnaire, it.backupQuestionnaires, text) }
        }
    }

    /** Back from one other questionnaire: the other questionnaires' list. */
    fun resetSelection() {
        // Falls back to an empty list when the current state is not a questionnaire selection.
        navState.value = QuestionnaireLoaded((navState.value as? OtherQuestionnaireSelectionNavState)?.backupQuestionnaires.orEmpty())
    }

    fun resetList() { navState.value = CtcDismissed() }

    fun onOtherQuestionnairesBackPressed() { navState.value = CtcDismissed() }

    /**
     * goBack, closeChartNote and closeChartNotes all end here.
     */
    fun onBackPressed() { navState.value = CtcClosed() }

    fun goBack() = onBackPressed()

    fun closeChartNote() = onBackPressed()

    fun closeChartNotes() = onBackPressed()
}
