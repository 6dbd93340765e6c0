/*
 * Turns past provider messages into selectable adapter items published through LiveData, then
 * sends the selected set as a schedule-event request. loadPastMessages fetches patient details,
 * fills in missing attachment titles and publishes ItemsState2. The selection methods act only
 * while the current state is ItemsState2, and each replaces it with a new copy. scheduleEvent
 * moves the state to ItemsState while the request runs, then to ScheduledState, or back to
 * ItemsState2 if the call throws. Observers read every change through getState.
 */
package app.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.items.MessageItem
import app.patient.PatientDataSource
import app.datetime.DateUtils
import app.schedule.ScheduleRemoteDataSource
import timber.log.Timber
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.request.ScheduleEventRequest
import kotlinx.coroutines.launch

class PastMessageViewModel(
    private val dataSource: ScheduleRemoteDataSource,
    private val patientDataSource: PatientDataSource,
    private val dateUtils: DateUtils
) : ViewModel() {

    /**
     * Holds the last published state, and every update assigns a new object.
     */
    private val state = MutableLiveData<HiddenConstructorBase>()

    /**
     * Clears every selected flag, and does nothing before items are loaded.
     */
    fun deselectAll() {
        val s = state.value
        if(s is ItemsState2) {
            val newItems = s.items.map {
                it.copy(selected = false) }
            state.value = ItemsState2(newItems)
        }
    }

    /**
     * Runs in viewModelScope, and any exception inside it, including one from a null entry in
     * messageItems, is logged and nothing is published.
     */
    fun loadPastMessages(patientUUID: String?, providerPID: String?, messageItems: MutableList<ProviderMessage?>, now: Long) {
        viewModelScope.launch {
            try {

                if (providerPID.isNullOrEmpty()) {
                    Timber.w("providerId and patientId are null")
                    return@launch
                }

                if (patientUUID.isNullOrEmpty()) {
                    Timber.w("providerId and patientId are null")
                    return@launch
                }

                // Nothing is published when the patient or its content is null.
                val patient = patientDataSource.getPatientDetail(patientUUID, providerPID, false)
                if (patient?.content != null) {
                    // Each message is copied with rebuilt attachments, and only attachments with a
                    // null or empty refTitle are given a title.
                    val newMessageItems = messageItems.map { item ->
                        val newAttachments = item!!.buildAttachments().map { attachment ->
                            if (attachment.refTitle.isNullOrEmpty()) {
                                // When titleFor returns null, the reference type itself becomes
                                // the title.
                                val title = MessageItem.titleFor(
                                    attachment.referenceType,
                                    patient.content!!,
                                    attachment
                                ) ?: attachment.referenceType
                                attachment.copy(refTitle = title)
                            } else {
                                attachment
                            }
                        }.toList()
                        item.copy(attachment = newAttachments)
                    }

                    state.value = ItemsState2(newMessageItems.map {
                        // Integer division truncates, so with a millisPerDay of 86400000 a delay
                        // of 129600000 gives 1 day, and a null delay gives 0.
                        val days: Int? = ((it!!.delay?: 0L) / dateUtils.millisPerDay).toInt()
                        // Each item carries the message, its day offset and the date that offset
                        // reaches from now.
                        AdapterItem(
                            it, days!!, dateUtils.addDays(days, now)
                        )
                    }.toMutableList())
                }
            } catch (e: Exception) {
                Timber.e(e, "Error fetching patient details")
            }
        }
    }

    /**
     * Marks every item selected, and does nothing before items are loaded.
     */
    fun selectAll() {
        val s = state.value
        if(s is ItemsState2) {
            val newItems = s.items.map {
                it.copy(selected = true) }
            state.value = ItemsState2(newItems)
        }
    }

    /**
     * Does nothing unless items are loaded and metaData is non-null.
     */
    fun scheduleEvent(metaData: PastMessagesFragment.PastMessagesMetaData?) {
        val r = state.value
        if (r is ItemsState2 && metaData != null) {
            // Maps each message id to its selected flag, so a duplicate id keeps the flag of the
            // later item.
            val items = r.items.fold(mutableMapOf<String, Boolean?>()) { map, message ->
                map[message.message.id] = message.selected
                map
            }
            val request = ScheduleEventRequest(
                event = metaData.eventId,
                send = items,
                // the last three digits of the time are replaced with "123"
                time = (metaData.time.toString().let {
                    // For example, 987654 becomes 987123.
                    it.subSequence(0,it.length-3).toString() + "123"
                }).toLong()
            )
            viewModelScope.launch {
                try {
                    // While the request is pending, the selection methods no longer match, because
                    // they act only on ItemsState2.
                    state.value = ItemsState(r.items)
                    state.value = ScheduledState(
                        dataSource.scheduleEvent(metaData.providerId, metaData.patientId, request))
                } catch (ex: Exception) {
                    // On failure the original items return with their selection flags, so the user
                    // can try again.
                    state.value = ItemsState2(r.items)
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Matches items by message id, so every item that shares the id takes the new flag.
     */
    fun setItemSelected(isChecked: Boolean, item: AdapterItem) {
        val s = state.value
        if (s is ItemsState2) {
            val newItems = s.items.map {
                if (it.message.id == item.message.id) {
                    it.copy(selected = isChecked)
                } else {
                    it
                }
            }
            state.value = ItemsState2(newItems)
        }
    }

    /**
     * Exposes the state as read-only LiveData.
     */
    fun getState(): LiveData<HiddenConstructorBase> {
        return state
    }
}
