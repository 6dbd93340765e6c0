package app.schedule

import api.ProviderApi
import com.calnovex.provider.models.request.ScheduleUpdateRequest

/** Deletes a patient's schedule or changes its date (ScheduleEditViewModel). */
class ScheduleEditRepository(private val apiService: ProviderApi) {
    /** DELETE .../schedule/{scheduleId}. */
    suspend fun fetchSchedule(patientId: String, providerId: String, scheduleId: String) =
        apiService.deleteSchedule(providerId, patientId, scheduleId)

    /** PATCH .../schedule/{scheduleId} with the new time. */
    suspend fun updateSchedule(patientId: String, providerId: String, scheduleId: String, request: ScheduleUpdateRequest) =
        apiService.updateSchedule(providerId, patientId, scheduleId, request)
}
