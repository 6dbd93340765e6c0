/*
 * Sends a selected questionnaire to the current patient through the provider API and reports
 * progress in status: LOADING, then SUCCESS or ERROR. The patient and provider ids are read from
 * the given store at send time. The request runs in viewModelScope, so it is cancelled along with
 * the view model.
 */
package questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.navstate.PatientDetailStore
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.request.SendQuestionnaireRequest
import kotlinx.coroutines.launch
import timber.log.Timber

class SendQuestionnaireViewModel(private val apiService: ProviderApi) : ViewModel() {
    val status = MutableLiveData<SendStatus>()

    fun sendQuestionnaire(
        message: String?,
        selectedQuestionnaire: QuestionnaireV2,
        patientStore: PatientDetailStore
    ) {
        viewModelScope.launch {
            try {
                status.value = SendStatus.LOADING
                val patientId = patientStore.patientId
                val providerId = patientStore.providerId
                // A missing or blank patient or provider id ends in ERROR without any network
                // call.
                if (patientId.isNullOrBlank()) status.value = SendStatus.ERROR
                else if (providerId.isNullOrBlank()) status.value = SendStatus.ERROR
                else {
                    // A questionnaire with no type is sent with an empty type string, and the
                    // message may be null.
                    val sendQuestionnaireRequest = SendQuestionnaireRequest(
                        patientId,
                        providerId,
                        selectedQuestionnaire.id,
                        selectedQuestionnaire.type ?: "",
                        message
                    )
                    apiService.sendQuestionnaire(providerId, patientId, sendQuestionnaireRequest)
                    // SUCCESS is set only after the API call returns without throwing.
                    status.value = SendStatus.SUCCESS
                }
            } catch (error: Exception) {
                // Any exception from the request is logged and ends in ERROR.
                Timber.e(error)
                status.value = SendStatus.ERROR
            }
        }
    }

}
