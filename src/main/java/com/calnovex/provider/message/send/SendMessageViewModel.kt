/*
 * Holds the send screen's state and sends the message through ProviderApi. showReady sets the
 * doctor and patient id, and sendMessage reads both back from the current state. Each later state
 * carries the same doctor and patient id forward, so a retry after an error still finds them.
 */
package com.calnovex.provider.message.send

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import com.calnovex.provider.models.request.PatientMessageRequest
import kotlinx.coroutines.launch
import timber.log.Timber
import states.LoadingState
import states.ReadyState
import states.SendState
import states.SentState

class SendMessageViewModel(private val apiService: ProviderApi) : ViewModel() {
    val state = MutableLiveData<SendState>()

    fun showReady(doctor: Doctor, patientId: String) {
        state.value = ReadyState(doctor = doctor, patientId = patientId)
    }

    fun sendMessage(message: String) {
        // A missing state, provider id or patient id makes the call return silently, with no error
        // state shown.
        val stateValue = state.value ?: return

        val providerId = stateValue.doctor.provider
        if (providerId.isNullOrEmpty()) return

        val patientId = stateValue.patientId
        if (patientId.isNullOrEmpty()) return

        // isBlank ignores whitespace, so "  " yields EMPTY_TEXT and makes no network call.
        if (message.isBlank()) {
            state.value = ValidationErrorState(stateValue.doctor, patientId, ErrorType.EMPTY_TEXT)
            return
        }

        // LoadingState is set before the request starts so the button shows progress while it
        // runs.
        state.value = LoadingState(doctor = stateValue.doctor, patientId = patientId)
        viewModelScope.launch {
            try {
                val messageRequest = PatientMessageRequest(
                    patient = patientId,
                    provider = stateValue.doctor.provider!!,
                    text = message
                )

                // The provider id goes both into the path argument and into the request body.
                apiService.sendPatientMessage(
                    providerId = stateValue.doctor.provider!!,
                    patientId = patientId,
                    request = messageRequest
                )

                state.postValue(SentState(doctor = stateValue.doctor, patientId = patientId))
            } catch (e: Exception) {
                // Any exception becomes an OTHER error and reuses the same error display as empty
                // input.
                state.setValue(ValidationErrorState(stateValue.doctor, patientId, ErrorType.OTHER))
                Timber.e(e)
            }
        }
    }

    /**
     * Each error type holds the string resource that the fragment shows under the input.
     */
    enum class ErrorType(@StringRes val messageRes: Int) {
        EMPTY_TEXT(R.string.errorEmptyMessage), OTHER(R.string.errorSendFailed)
    }
}
