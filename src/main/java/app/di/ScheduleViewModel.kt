/*
 * Holds the schedule screen's state for one profile. loadProfile fetches slots for the stored user
 * and publishes the profile with the matching id. fetchMessages reads that profile, so it finds
 * nothing until loadProfile has set it. It either publishes the selected event's messages that
 * fall due by today's end, or, when there are none, sends a schedule request whose response goes
 * out through mutex.
 */
package app.di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.FetchPolicy
import app.media.SingleLiveEvent
import app.provider.ProviderSession
import app.provider.SelectionOptionData
import app.datetime.DateUtils
import app.schedule.ScheduleRemoteDataSource
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.request.ScheduleEventRequest
import com.calnovex.provider.models.response.ScheduleEventResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ScheduleViewModel(
    private val storedInfoProvider: ProviderSession,
    private val dataSource: ScheduleRemoteDataSource,
    private val dateUtils: DateUtils
) : ViewModel() {
    var timestamp: Long = 0
    val profile = MutableLiveData<Profile>()
    var selectedPatientId = MutableLiveData<SelectionOptionData>()
        private set
    val messages = MutableLiveData<List<ProviderMessage>>()
    val mutex = SingleLiveEvent<ScheduleEventResponse>()

    private fun scheduleEvent(timestamp: Long, eventId: String, patientId: String, providerId: String) {
        // Replace the last three digits of the timestamp with "123"
        val date = "${timestamp.toString().subSequence(0, timestamp.toString().length - 3)}123".toLong()
        val request = ScheduleEventRequest(eventId, null, date)

        viewModelScope.launch {
            try {
                // Errors are only logged, so mutex emits nothing when the request fails.
                mutex.value = dataSource.scheduleEvent(providerId, patientId, request)
            } catch (err: Exception) {
                Timber.e(err)
            }
        }
    }

    fun loadProfile(profileId: String) {
        viewModelScope.launch {
            // With no stored user id, nothing is fetched and profile keeps its old value.
            val userId = storedInfoProvider.getUserId() ?: return@launch
            val result = dataSource.fetchSlots(userId, FetchPolicy.NETWORK_ONLY)
            result.catch { error -> Timber.e(error) }.collect { value ->
                profile.value = value?.profiles?.find { it.id == profileId }
            }
        }
    }

    fun fetchMessages(timestamp: Long, providerId: String, patientId: String) {
        val msgs = profile.value?.events?.find { it.id == selectedPatientId.value?.getId() }?.message?.filter {
            // Integer division drops part-days, so a delay of 1.5 days counts as 1. A null delay
            // counts as 0.
            val addDays = dateUtils.addDays(((it.delay ?: 0L) / dateUtils.millisPerDay).toInt(), timestamp)
            addDays <= dateUtils.getEndOfDay()
        }

        val id = selectedPatientId.value?.getId() ?: ""
        // msgs is null when the profile, the selected event or its messages are missing. That case
        // also schedules.
        if(msgs.isNullOrEmpty()){
            scheduleEvent(timestamp, id, patientId, providerId)
        }else{
            messages.value = msgs
        }
    }
}
