package app.peltevia

import com.calnovex.provider.message.send.SendMessageViewModel.ErrorType

/** The comment screen's state: the ticket it is about, for the doctor (providerId) and the patient. */
sealed class CommentState(val message: TicketItem, val providerId: String, val patientId: String)

/** Closing the ticket with the comment failed: a blank comment or a failed request ([type]). */
class FailedMessageState(message: TicketItem, providerId: String, patientId: String, val type: ErrorType) :
    CommentState(message, providerId, patientId)
