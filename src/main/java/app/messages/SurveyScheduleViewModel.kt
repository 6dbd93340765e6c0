/*
 * Builds the item list for a patient's schedule screen and publishes it through stateLiveData.
 * loadPatientSchedule fetches the patient detail, then starts the list with a ReminderItem for the
 * schedule. After that it adds one MessageAdapterItem per message that has text, with batched
 * messages flattened first. questionnaireStatusMap marks each questionnaire attachment of a
 * message as answered or not by matching it against the schedule's events.
 */
package app.messages

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navstate.PatientDetailStore
import app.patient.PatientDataSource
import app.dashboard.items.MessageItem
import app.dashboard.items.ScheduleItem
import com.calnovex.provider.models.ProviderMessage
import kotlinx.coroutines.launch
import timber.log.Timber

class SurveyScheduleViewModel(private val patientRepo: PatientDataSource) : ViewModel() {

    /**
     * Set only after a load succeeds; a failed load is logged and leaves the previous value in
     * place.
     */
    val stateLiveData = MutableLiveData<PatientItemList>()

    private fun questionnaireStatusMap(
        schedule: ScheduleItem,
        it: ProviderMessage
    ): Map<String, QuestionnaireState> {
        // LinkedHashMap keeps the attachments' order; a repeated referenceEvent overwrites its
        // value but keeps its first position.
        val result = LinkedHashMap<String, QuestionnaireState>()
        it.buildAttachments().filter {
            it.referenceEvent != null
        }.filter {
            it.referenceType == "questionnaire"
        }.forEach {
            // Both filters have already passed, so only survey == true picks this branch; a
            // surveyEvent matches when its url's last path segment equals referenceEvent, for
            // example a url ending in /abc matches "abc".
            val isComplete = if (it.referenceType == "questionnaire" && it.survey == true) {
                val event = schedule.surveyEvent?.firstOrNull { event ->
                    Uri.parse(event.url).lastPathSegment == it.referenceEvent
                }
                // A completed time above 0 counts as answered; null, zero or no matching event
                // counts as not answered.
                event?.completed?.let { time -> time > 0 } ?: false
            } else {
                val event = schedule.events?.firstOrNull { event -> event.id == it.referenceEvent }
                event?.completed?.let { time -> time > 0 } ?: false
            }
            result[it.referenceEvent!!] = if(isComplete) QuestionnaireState.QUESTIONNAIRE_ANSWERED else QuestionnaireState.QUESTIONNAIRE_NOT_ANSWERED
        }
        return result
    }

    fun loadPatientSchedule(
        schedule: ScheduleItem,
        patientDetailStore: PatientDetailStore
    ) {
        // The !! checks on the store ids throw inside the try, so a missing id is only logged and
        // nothing is published.
        viewModelScope.launch {
            try {
                val patientDetail = patientRepo.getPatientDetail(
                    patientDetailStore.providerId!!,
                    patientDetailStore.patientId!!,
                    false
                )
                val contentHash = patientDetail?.content
                val messages = ArrayList<AdapterItem>()
                messages.add(ReminderItem(schedule))
                val allMessages = ArrayList<ProviderMessage>()
                // A message with a non-empty batch is replaced by its non-null entries, and each
                // entry is given the parent's time, which changes those entry objects.
                schedule.messages?.forEach { message ->
                    if (message.batch.isNullOrEmpty()) {
                        allMessages.add(message)
                    } else {
                        message.batch?.mapNotNull { it?.apply { time = message.time } }?.also {
                            allMessages.addAll(it)
                        }
                    }
                }
                // Messages with null or empty text are dropped; attachments and statuses are built
                // only when the first referenceType item is non-blank and content was loaded.
                allMessages.filter { !it.text.isNullOrEmpty() }.map { message ->
                    if (!message.referenceType?.items?.firstOrNull().isNullOrBlank() && contentHash != null) {
                        MessageAdapterItem(
                            message,
                            MessageItem.createItems(
                                message.buildAttachments(),
                                contentHash
                            ),
                            questionnaireStatusMap(schedule, message),
                            message.isProvider()
                        )
                    } else {
                        MessageAdapterItem(message, null, emptyMap())
                    }
                }.also {
                    messages.addAll(it)
                }
                val state = PatientItemList(messages.toList(), patientDetailStore)
                // Assigning value directly works because viewModelScope runs on the main thread.
                stateLiveData.value = state
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
