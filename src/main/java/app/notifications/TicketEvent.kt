package app.notifications

import com.calnovex.provider.models.Ticket

/**
 * A null ticket means no selection; clearTicket posts that form.
 */
class TicketEvent : ChatEvent {

    val ticket: Ticket?

    /**
     * Creates a ticket event.
     *
     * @param ticket selected ticket, or null for none
     */
    constructor(ticket: Ticket? = null) {
        this.ticket = ticket
    }
}
