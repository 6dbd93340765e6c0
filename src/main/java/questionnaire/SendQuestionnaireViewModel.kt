package questionnaire

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ae.a_2
import api.ProviderApi
import app.navstate.SharedStore
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.request.SendQuestionnaireRequest
import kotlinx.coroutines.launch

class SendQuestionnaireViewModel(private val apiService: ProviderApi) : ViewModel() {
    val status = MutableLiveData<StreamStateListener>()

    fun sendQuestionnaire(
        message: String?,
        selectedQuestionnaire: QuestionnaireV2,
        patientStore: SharedStore
    ) {
        viewModelScope.launch {
            try {
                // setValue is allowed here because viewModelScope runs on the main dispatcher.
                status.value = StreamStateListener.LOADING
                val patientId = patientStore.patientId
                val providerId = patientStore.providerId
                // A blank patient or provider id reports ERROR without sending any request.
                if (patientId.isNullOrBlank()) status.value = StreamStateListener.ERROR
                else if (providerId.isNullOrBlank()) status.value = StreamStateListener.ERROR
                else {
                    val sendQuestionnaireRequest = SendQuestionnaireRequest(
                        patientId,
                        providerId,
                        selectedQuestionnaire.id,
                        selectedQuestionnaire.type ?: "",
                        message
                    )
                    apiService.sendQuestionnaire(providerId, patientId, sendQuestionnaireRequest)
                    // SUCCESS is set only after the request returns without throwing.
                    status.value = StreamStateListener.SUCCESS
                }
            } catch (error: Exception) {
                // Any exception from the request is passed to a_2.h and ends in ERROR.
                a_2.h(error)
                status.value = StreamStateListener.ERROR
            }
        }
    }

}
