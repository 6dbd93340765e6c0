/*
 * Turns chat screen actions into ChatEvent values posted on a single LiveData, so observers see
 * only the latest event. It starts with a TicketEvent holding no ticket. Each method replaces the
 * current value through setValue, which LiveData requires to run on the main thread.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.peltevia.TicketItem
import timber.log.Timber
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.Ticket

class MessageViewModel : ViewModel() {
    val events: MutableLiveData<ChatEvent?> = MutableLiveData()
    init {
        events.value = TicketEvent()
    }

    fun sendMessage(incomingMessageItem: TicketItem, providerId: String?, patientId: String?) {
        // Missing or empty ids post nothing and only log a warning. For example, providerId ""
        // leaves the previous event in place.
        if (providerId.isNullOrEmpty() || patientId.isNullOrEmpty()) {
            Timber.w("Patient or Provider is Null which shouldn't happen")
        } else {
            events.setValue(SendMessageEvent(incomingMessageItem, providerId, patientId))
        }
    }

    fun clearTicket() {
        events.setValue(TicketEvent())
    }

    fun selectTicket(ticket: Ticket) {
        events.setValue(TicketEvent(ticket))
    }

    fun showDoctor(doctor: Doctor, patientId: String) {
        events.setValue(DoctorMessage(doctor, patientId))
    }
}
