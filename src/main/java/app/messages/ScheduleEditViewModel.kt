/*
 * Runs schedule fetch and update requests and reports their progress through uiState. Each request
 * first posts ScheduleEditLoading. It then posts ScheduleEditIdle if an id is missing or the
 * repository call throws, or SaveState once the call returns: true after a fetch, false after an
 * update. clearState sets the value back to null.
 */
package app.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.ScheduleEditRepository
import com.calnovex.provider.models.request.ScheduleUpdateRequest
import kotlinx.coroutines.launch
import timber.log.Timber

class ScheduleEditViewModel(
        private val scheduleEditRepository: ScheduleEditRepository
) : ViewModel() {

    /**
     * Every write uses .value, which LiveData only accepts on the main thread; viewModelScope runs
     * on the main dispatcher, so the writes inside the coroutines qualify too.
     */
    val uiState = MutableLiveData<ScheduleEditState>()

    fun clearState() {
        uiState.value = null
    }

    fun requestScheduleDetail(
        patientId: String?,
        providerId: String?,
        scheduleId: String
    ) {
        uiState.value = ScheduleEditLoading

        // A null or empty id ends the request before any coroutine starts, so Loading is replaced
        // by Idle at once.
        if (patientId.isNullOrEmpty() || providerId.isNullOrEmpty()) {
            Timber.e("patientDetail store is null")
            uiState.value = ScheduleEditIdle
            return
        }

        viewModelScope.launch {
            try {
                // fetch schedule detail
                scheduleEditRepository.fetchSchedule(patientId, providerId, scheduleId)

                // send view state
                uiState.value = SaveState(true)
            } catch (e: Exception) {
                Timber.e(e)
                uiState.value = ScheduleEditIdle
            }
        }
    }

    fun updateSchedule(
        patientId: String?,
        providerId: String?,
        scheduleId: String,
        time: Long
    ) {
        uiState.value = ScheduleEditLoading

        if (patientId.isNullOrEmpty() || providerId.isNullOrEmpty()) {
            Timber.e("patientDetail store is null")
            uiState.value = ScheduleEditIdle
            return
        }

        viewModelScope.launch {
            // The last three digits of time become 123, so 98765 is sent as 98123. A value shorter
            // than three characters makes subSequence throw, and the catch below then posts Idle.
            try {
                // replace the last three digits of the time with "123"
                val convertToMS = "${time.toString().subSequence(0, time.toString().length - 3)}123"
                val scheduledAt = ScheduleUpdateRequest(convertToMS.toLong())
                scheduleEditRepository.updateSchedule(patientId, providerId, scheduleId, scheduledAt)

                // send view state
                uiState.value = SaveState(false)
            } catch (e: Exception) {
                Timber.e(e)
                uiState.value = ScheduleEditIdle
            }
        }
    }
}
