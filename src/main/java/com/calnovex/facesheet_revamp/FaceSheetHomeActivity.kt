/*
 * Shows a face sheet for one patient, built from intent extras: the patient and provider names
 * plus the schedules whose ids were passed in. onCreate forces the lazy view model and extras,
 * then sets Compose content whose events state starts as null and shows a spinner. A
 * LaunchedEffect loads the patient detail through a Koin-provided PatientDataSource, keeps only
 * the listed schedule ids and replaces the state. That recomposes FaceSheet with the titles, and
 * the times are formatted by the Koin-provided DateUtils.
 */
package com.calnovex.facesheet_revamp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateUtils
import app.patient.PatientDataSource
import app.theme.AppAndroidTheme
import com.calnovex.provider.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.di.ScheduleViewModel as EventSurveyFragmentArgs

class FaceSheetHomeActivity : ComponentActivity() {
    private val viewModel: Lazy<EventSurveyFragmentArgs> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getViewModel<EventSurveyFragmentArgs>()
        }
    private val service: Lazy<DateUtils> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<DateUtils>() }
    /**
     * Each extra is read from the launching intent on first use and then kept; a missing intent or
     * extra gives null.
     */
    private val providerId: Lazy<String?> = lazy { extractProviderId(this) }
    private val patientId: Lazy<String?> = lazy { extractPatientId(this) }
    private val patientName: Lazy<String?> = lazy { extractPatientName(this) }
    private val providerName: Lazy<String?> = lazy { extractProviderName(this) }
    private val scheduleListIds: Lazy<Array<String?>?> =
        lazy { extractScheduleListIds(this) }

    private fun getProviderId(): String? {
        return providerId.value
    }

    private fun getPatientId(): String? {
        return patientId.value
    }

    private fun getPatientName(): String? {
        return patientName.value
    }

    private fun getProviderName(): String? {
        return providerName.value
    }

    private fun getScheduleListIds(): Array<String?>? {
        return scheduleListIds.value
    }

    private fun getViewModel(): EventSurveyFragmentArgs? {
        viewModel.value
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces the lazy view model and intent extras during onCreate rather than at first use in
        // composition.
        getViewModel()

        getProviderId()
        getPatientId()
        getPatientName()
        getProviderName()
        getScheduleListIds()

        setContent {
            AppAndroidTheme {
                // null means the events are still loading; an empty list means they loaded and
                // there is nothing to show.
                var events by remember { mutableStateOf<List<Pair<String, Long?>>?>(null) }
                // Keyed on Unit, so the load runs once when this content enters composition and
                // not again on recomposition.
                LaunchedEffect(Unit) { events = loadScheduledEvents() }
                FaceSheet(getPatientName(), getProviderName(), events, service.value)
            }
        }
    }

    /**
     * The schedules of the list this sheet was opened with, as the patient's summary on the server holds them:
     * each one's questionnaire title (or event id) and time. A failed load gives none.
     */
    private suspend fun loadScheduledEvents(): List<Pair<String, Long?>> {
        // Null entries are dropped; without the extra the id list is empty and every schedule is
        // filtered out.
        val ids = getScheduleListIds()?.filterNotNull().orEmpty()
        val detail = runCatching {
            // A missing provider or patient id is sent as an empty string; any exception thrown
            // here gives a null detail and so an empty list.
            getKoin().get<PatientDataSource>().getPatientDetail(getProviderId().orEmpty(), getPatientId().orEmpty(), false)
        }.getOrNull()
        // Keeps the server's schedule order. The title comes from the questionnaire matching the
        // event and the schedule's profile (an empty profile if there is none); with no match it
        // falls back to the event id, or to an empty string when there is no event.
        return detail?.schedule.orEmpty().filter { it.id in ids }.map { schedule ->
            val title = schedule.event?.let { detail?.content?.findQuestionnaire(it, schedule.profile.orEmpty())?.title }
            (title ?: schedule.event.orEmpty()) to schedule.time
        }
    }

    companion object {
        /**
         * Each extractor reads one string extra by its key from the activity's current intent.
         */
        private fun extractProviderId(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("provider_id") else null
        }

        private fun extractPatientId(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("patient_id") else null
        }

        private fun extractPatientName(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("patient_name") else null
        }

        private fun extractProviderName(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("provider_name") else null
        }

        private fun extractScheduleListIds(activity: FaceSheetHomeActivity): Array<String?>? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringArrayExtra("schedule_list_id") else null
        }
    }
}

/** The face sheet: the patient's and provider's names and the scheduled events (a spinner while they load). */
@Composable
private fun FaceSheet(patientName: String?, providerName: String?, events: List<Pair<String, Long?>>?, dateUtils: DateUtils) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(16.dp)) {
        Text(patientName.orEmpty(), style = MaterialTheme.typography.headlineSmall)
        providerName?.let { Text(stringResource(R.string.face_sheet_provider, it)) }
        Text(
            stringResource(R.string.face_sheet_scheduled),
            Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        // Three states: a spinner before the load finishes, a no-events message for an empty list,
        // and otherwise a title line for each event.
        when {
            events == null -> CircularProgressIndicator()
            events.isEmpty() -> Text(stringResource(R.string.face_sheet_no_events))
            else -> events.forEach { (title, time) ->
                Text(title, Modifier.padding(top = 8.dp))
                // An event without a time shows only its title.
                time?.let { Text(dateUtils.formatDate(it, "MMM d, yyyy h:mm a")) }
            }
        }
    }
}
