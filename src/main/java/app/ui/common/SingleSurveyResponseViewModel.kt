/*
 * Loads a patient's completed responses to one questionnaire and publishes them as list state.
 * loadSurveys first posts EmptyHolder. A coroutine then reads the ids and the doctor's profile
 * language from the shared store, fetches the patient detail and checks that the questionnaire
 * exists. Finally it posts SurveysLoaded with the matching events newest first, each paired with
 * its linked message.
 */
package app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navstate.PatientDetailStore
import app.patient.PatientDataSource
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.SurveyEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class SingleSurveyResponseViewModel(private val patientDetailRepo: PatientDataSource) : ViewModel() {

    private val _responseState = MutableLiveData<SingleSurveyResponseState>()
    val responseState: LiveData<SingleSurveyResponseState>
        get() = _responseState

    /**
     * Returns null, which drops the event, when it has no first message id or that id is empty. An
     * id with no match among the messages still yields an item, with a null message.
     */
    private fun SurveyEvent.matchItem(messages: List<ProviderMessage>?): SingleSurveyResponseAdapterItem? {
        val messageId = message?.firstOrNull() ?: return null
        if (messageId.isEmpty()) return null
        val linkedMessageItem = messages?.find { it.id == messageId }
        return SingleSurveyResponseAdapterItem(this, linkedMessageItem)
    }

    fun loadSurveys(
        contentId: String,
        sharedStore: PatientDetailStore,
        patientMessages: List<ProviderMessage>?,
    ) {
        // Reset state before loading
        _responseState.value = EmptyHolder.INSTANCE

        viewModelScope.launch {
            try {
                val providerId = sharedStore.providerId
                val patientId = sharedStore.patientId
                val language = sharedStore.doctor?.profile

                // Any missing id or language posts an empty loaded list.
                if (providerId.isNullOrEmpty() || patientId.isNullOrEmpty() || language.isNullOrEmpty()) {
                    Timber.w("One of the required Ids was null")
                    _responseState.value = SurveysLoaded(emptyList())
                    return@launch
                }

                val patientDetail = patientDetailRepo.getPatientDetail(providerId, patientId, false)
                // When the questionnaire is not found, the coroutine returns without posting, so
                // the state stays EmptyHolder.
                patientDetail?.content?.findQuestionnaire(contentId, language)
                    ?: run {
                        Timber.w("Content not found for survey with id: $contentId")
                        return@launch
                    }

                // Keeps only completed events for this content, newest first; for example, events
                // completed at 100 and 300 are listed as 300, then 100.
                val surveyEvents =
                    patientDetail?.survey
                        ?.filter { it.contentId == contentId && it.completed != null }
                        ?.mapNotNull { surveyEvent -> surveyEvent.matchItem(patientMessages) }
                        ?.sortedByDescending { it.surveyEvent.completed }

                // A null survey list in the detail becomes an empty list.
                _responseState.value = SurveysLoaded(surveyEvents.orEmpty())
            } catch (e: Exception) {
                // Failures are logged and an empty loaded list is posted.
                Timber.e(e)
                _responseState.value = SurveysLoaded(emptyList())
            }
        }
    }
}
