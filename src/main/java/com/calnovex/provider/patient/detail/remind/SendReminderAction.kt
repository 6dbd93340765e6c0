package com.calnovex.provider.patient.detail.remind

import com.calnovex.provider.models.request.EventReminderRequest
import timber.log.Timber

// Sends the reminder and publishes either the sent state or a generic error.
internal suspend fun ChipView.sendReminderAction(state: ReminderState, email: String?, phone: String?) {
    try {
        // With no provider id it returns without publishing any state.
        val providerId = state.stateData.sharedStore().providerId ?: return
        val request = EventReminderRequest(
            providerId,
            email,
            phone,
            state.stateData.eventId()
        )
        // A null patientId throws here and ends in ErrorState OTHER, like any API failure.
        api.sendEventReminder(providerId, state.stateData.sharedStore().patientId!!, request)
        reminderState().value = SentState(state.stateData, System.currentTimeMillis())
    } catch (e: Exception) {
        Timber.e(e)
        reminderState().value = ErrorState(state.stateData, ChipView.ErrorType.OTHER)
    }
}
