/*
 * Keeps one LiveData of comment state. showReplyState stores the ticket, provider id and patient
 * id. closeTicket reads them back, publishes a composing state, and ends in either a ticket result
 * or a failure state.
 */
package com.calnovex.provider.message.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.peltevia.CommentState
import app.peltevia.ComposeAction
import app.peltevia.FailedMessageState
import app.peltevia.ReplyAction
import app.peltevia.TicketAction
import app.peltevia.TicketItem
import com.calnovex.provider.message.send.SendMessageViewModel.ErrorType
import com.calnovex.provider.models.PatchTicketRequest
import kotlinx.coroutines.launch
import timber.log.Timber

/** The comment screen (AddCommentFragment): the ticket replied to, then closing it with the comment. */
class MessageListViewModel(private val apiService: ProviderApi) : ViewModel() {
    val messages = MutableLiveData<CommentState>()

    fun showReplyState(message: TicketItem, patientId: String, providerId: String) {
        // ReplyAction takes the provider id before the patient id, the reverse of this method's
        // parameter order.
        messages.value = ReplyAction(message, providerId, patientId)
    }

    /** Closes the ticket with [comment]; a blank comment is refused and sends nothing. */
    fun closeTicket(comment: String) {
        // Without an earlier showReplyState there is nothing to close, so the call is ignored.
        val state = messages.value ?: return
        if (comment.isBlank()) {
            messages.value = FailedMessageState(state.message, state.providerId, state.patientId, ErrorType.EMPTY_TEXT)
            return
        }
        // ComposeAction marks the request as running until the coroutine replaces it with a
        // result.
        messages.value = ComposeAction(state.message, state.providerId, state.patientId)
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the result is set directly. Any exception
            // is logged and turns into an OTHER failure that still carries the ticket and both
            // ids.
            messages.value = try {
                val ticket = apiService.updateTicket(state.providerId, state.patientId, state.message.itemId, PatchTicketRequest("closed", comment))
                TicketAction(state.message, state.providerId, state.patientId, ticket)
            } catch (e: Exception) {
                Timber.e(e)
                FailedMessageState(state.message, state.providerId, state.patientId, ErrorType.OTHER)
            }
        }
    }
}
