/*
 * A CommentState variant that also carries a Ticket from the provider models alongside the ticket
 * item.
 */
package app.peltevia

import com.calnovex.provider.models.Ticket

class TicketAction(message: TicketItem, providerId: String, patientId: String, val ticket: Ticket) : CommentState(message, providerId, patientId)
