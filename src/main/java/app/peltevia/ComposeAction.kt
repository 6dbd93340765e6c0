/*
 * A kind of CommentState that adds nothing to its constructor arguments.
 */
package app.peltevia

class ComposeAction(message: TicketItem, providerId: String, patientId: String) : CommentState(message, providerId, patientId)
