/*
 * A CommentState variant with the same shape as ComposeAction; only its type tells the two apart.
 */
package app.peltevia

class ReplyAction(message: TicketItem, providerId: String, patientId: String) : CommentState(message, providerId, patientId)
