/*
 * Immutable event carrying a message plus the provider and patient ids that MessageViewModel
 * checks are non-empty before posting.
 */
package app.notifications

import app.peltevia.TicketItem

class SendMessageEvent(message: TicketItem, providerId: String, patientId: String) : ChatEvent() {
    val message: TicketItem
    val providerId: String
    val patientId: String

    init {
        this.message = message
        this.providerId = providerId
        this.patientId = patientId
    }
}
