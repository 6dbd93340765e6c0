package com.calnovex.provider.patient.detail.remind

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.navstate.PatientDetailStore
import com.calnovex.provider.R
import kotlinx.coroutines.launch
import state.StateData

/**
 * Remind now: the reminder of one of the patient's pending events, sent to the chosen email
 * and/or phone (POST .../reminder), and the state of its screen.
 */
internal class ChipView(val api: ProviderApi) : ViewModel() {

    /** What is wrong with the form or the request; messageRes is the text shown for it. */
    enum class ErrorType {
        NONE, EMPTY_EMAIL, INVALID_EMAIL, EMPTY_PHONE, INVALID_PHONE, OTHER;

        fun messageRes(): Int? = when (this) {
            EMPTY_EMAIL -> R.string.emptyEmail
            INVALID_EMAIL -> R.string.invalidEmail
            EMPTY_PHONE -> R.string.emptyPhone
            INVALID_PHONE -> R.string.invalidPhone
            else -> null
        }
    }

    private val state = MutableLiveData<ReminderState>()

    fun reminderState(): MutableLiveData<ReminderState> = state

    /** The event [eventId] of the patient in [sharedStore] is the one to remind of. */
    fun loadReminder(eventId: String, sharedStore: PatientDetailStore) {
        state.value = LoadedState(StateData(sharedStore, eventId))
    }

    /** A null [email] or [phone] is a channel not chosen; a chosen one must be filled in and valid. */
    fun sendReminder(email: String?, phone: String?) {
        val stateData = state.value?.stateData ?: return
        val error = when {
            email != null && email.isBlank() -> ErrorType.EMPTY_EMAIL
            email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ErrorType.INVALID_EMAIL
            phone != null && phone.isBlank() -> ErrorType.EMPTY_PHONE
            phone != null && !Patterns.PHONE.matcher(phone).matches() -> ErrorType.INVALID_PHONE
            else -> null
        }
        if (error != null) {
            state.value = ErrorState(stateData, error)
            return
        }
        val loading = LoadingState(stateData)
        state.value = loading
        viewModelScope.launch { sendReminderAction(loading, email, phone) }
    }
}
