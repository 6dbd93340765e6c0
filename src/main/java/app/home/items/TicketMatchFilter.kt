/*
 * Keeps entries whose patient id matches any ticket's patientId; an empty ticketList returns
 * nothing, and non-PatientWithProvider elements throw.
 */
package app.home.items

import app.messaging.PatientWithProvider
import com.calnovex.provider.models.ProviderTicket

class TicketMatchFilter(private val ticketList: List<ProviderTicket>) : ItemFilter() {
    override fun filter(list: List<Any>): List<Any> {
        return list.filter { obj ->
            val patientPatientWithProvider = obj as PatientWithProvider
            ticketList.any { it.patientId == patientPatientWithProvider.patient.id }
        }
    }
}
