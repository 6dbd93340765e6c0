/*
 * Builds the patient detail screen by fetching patient detail, the patient's lineup entry and
 * chart notes concurrently. It then appends items through the view model's forward and build
 * helpers and posts a PatientDetailNavState. Item order follows call order: personal detail, quick
 * action at index 1, considerations or schedules and surveys, the questionnaire strip, then
 * questionnaires, with a leading divider dropped.
 */
package app.navstate

import app.dashboard.items.DetailItem
import app.dashboard.items.ItemType
import app.dashboard.items.QuickActionItem
import app.dashboard.items.StripItem
import com.calnovex.provider.models.chart.ChartNotesResponse
import io.sentry.V0_2
import io.sentry.protocol.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

/**
 * Requires sharedStore.providerId, patientId and doctor to be set; each !! throws
 * NullPointerException when its value is null.
 */
private suspend fun CoroutineScope.loadScreenDataCoroutine(
    viewModel: PatientDetailViewModel,
    items: MutableList<DetailItem>,
    shouldRefresh: Boolean,
    tag: String
) {
    // Load detail, lineup and chart notes in parallel
    val detailDeferred = async {
        viewModel.repository.fetchPatientDetail(
            viewModel.sharedStore.providerId!!,
            viewModel.sharedStore.patientId!!,
            shouldRefresh
        )
    }
    val lineupPatientDeferred = async {
        val lineup = viewModel.repository.fetchLineup(
            viewModel.sharedStore.providerId!!,
            viewModel.sharedStore.doctor?.profile,
            "lineup"
        )
        // Null when the lineup holds no patient with this id.
        lineup.patients.firstOrNull { it.id == viewModel.sharedStore.patientId }
    }
    val chartNotesDeferred = async {
        // first() suspends until the flow emits once and throws NoSuchElementException if it
        // completes empty.
        val response = viewModel.ctcDetailRepository.fetchChartNotes(
            viewModel.sharedStore.providerId,
            viewModel.sharedStore.patientId
        ).first()
        response
    }

    // All three blocks are already running, so awaiting them one after another only gathers
    // results; await rethrows any block's exception.
    val result = detailDeferred.await()
    val lineupPatient = lineupPatientDeferred.await()
    val chartNotes = chartNotesDeferred.await()

    val qresponse = ArrayList<ChartNotesResponse.QuestionnaireCTC>()
    // Largest completed value first; this one sorted list feeds both surveys and questionnaires.
    qresponse.addAll(chartNotes.questionnaire.sortedByDescending { it.completed })
    ae.a_2.a("Chart Notes: $qresponse")

    // A null detail or patient skips personal details and the quick action; a null detail also
    // skips considerations, schedules, questionnaires and the state post.
    result?.let { detail ->
        detail.patient?.let { patient ->
            viewModel.sharedStore.patient = patient
            val user = z_2()
            user.n(patient.email)
            user.r(patient.firstName)
            V0_2.p(user)
            viewModel.forwardAddPersonalDetail(patient, items, lineupPatient)
            if (!viewModel.storedInfoProvider.isReady) {
                val firstName = detail.patient?.firstName
                val email = detail.patient?.email
                // Index 1 places the quick action after the current first item, and add throws
                // IndexOutOfBoundsException if items is empty. Only tickets with status "open" are
                // counted, giving 0 for a null ticket list.
                items.add(
                    1,
                    DetailItem(
                        type = ItemType.QUICK_ACTION, QuickActionItem(
                            firstName ?: "",
                            email ?: "",
                            viewModel.sharedStore.doctor!!,
                            detail.ticket?.count { it.status == "open" } ?: 0,
                            viewModel.patientDetailHelper.collectAttachmentEvents(detail),
                            // only schedules belonging to the current provider
                            allScheduledEvents = detail.schedule?.filter{
                                // A null provider yields null, which is not true, so that schedule
                                // is dropped.
                                it.provider?.contains(viewModel.sharedStore.providerId!!) == true
                            }?.map { it.id }
                        ),
                    ),
                )
            }
        }
    }

    if (viewModel.storedInfoProvider.isReady){
        result?.let { viewModel.forwardAddConsiderations(it, viewModel.sharedStore.doctor!!, items, viewModel.sharedStore.providerId!!) }
    } else {
        result?.let { viewModel.forwardAddSchedules(it, viewModel.sharedStore.doctor!!, items, viewModel.sharedStore.providerId!!,tag) }
        // Runs even when result is null and receives the null detail.
        viewModel.forwardAddSurveys(viewModel.sharedStore.doctor!!, result, items, qresponse)
    }
    // Appended every time, whether or not the detail loaded.
    viewModel.buildQuestionnaireItem(
        StripItem.ItemType.QUESTIONNAIRE_RESPONSE,
        DrawableIds.questionnaireResponse,
        StringIds.questionnaireResponse,
        ColorRes.questionnaireResponse
    ).let { items.add(it) }

    result?.let {
        viewModel.forwardAddQuestionnaires(
            viewModel.sharedStore.doctor!!,
            it,
            items,
            viewModel.sharedStore.providerId!!,
            qresponse
        )
    }
    // remove a leading divider
    items.firstOrNull()?.let { it ->
        if (it.type == ItemType.DIVIDER) items.removeAt(0)
    }
    result?.let {
        viewModel.state.postValue(PatientDetailNavState(
            items,
            it,
            false
        ))
    }
}
