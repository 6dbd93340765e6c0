package app.peltevia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.dashboard.items.MessageItem as AttachmentItem
import app.dashboard.items.TicketStatus
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.Content
import com.calnovex.provider.models.PatchTicketRequest
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.Ticket
import kotlinx.coroutines.launch
import app.patient.PatientDataSource
import app.datetime.DateUtils
import timber.log.Timber

class MessageListViewModel(private val repository: PatientDataSource, private val dateUtils: DateUtils, private val apiService: ProviderApi) : ViewModel() {
    private val uiState = MutableLiveData<MessageListUiState>()
    private var unreadOnly: Boolean = false
    private var messages: List<MessageItem2> = emptyList()

    /** The newest load or ticket change; a load that ends after a newer one doesn't post over it. */
    private var latestLoad = 0

    init {
        uiState.value = Loading
    }

    private fun buildTicketItem(ticket: Ticket, providerId: String?, timestamp: Long, name: String?, doctorProfile: String?): MessageItem2 {
        // The formatted date goes into the item's time text. The raw ticket.time becomes seenAt,
        // which later drives filtering and sorting.
        val seenAt = ticket.time?.let { dateUtils.formatDateRelative(it, "MMM d, yyyy, h:mm a", "MMM d, h:mm a") } ?: ""
        // A non-blank phone number is appended after a blank line, for example "text\n\nphone".
        val message = if (ticket.phone.isNullOrBlank()) ticket.text else "${ticket.text}\n\n${ticket.phone}"

        // A "closed" status with a comment gives CLOSED_WITH_COMMENT, and without one gives
        // CLOSED_WITH_NO_COMMENT. Any other status, including null, stays OPEN.
        val status = when {
            ticket.status == "closed" && !ticket.comment.isNullOrEmpty() -> TicketStatus.CLOSED_WITH_COMMENT
            ticket.status == "closed" -> when {
                !ticket.comment.isNullOrEmpty() -> TicketStatus.OPEN
                else -> TicketStatus.CLOSED_WITH_NO_COMMENT
            }
            else -> TicketStatus.OPEN
        }

        // Ticket items are always created flagged, so the unread filter keeps them.
        return TicketItem(timestamp, ticket.id, ticket.title, message, seenAt, ticket.time, true, name, doctorProfile, providerId, status, ticket.comment)
    }

    private fun buildMessageItem(doctor: Doctor, message: ProviderMessage, content: Content, timestamp: Long): MessageItem2 {
        val seenAt = message.time?.let { dateUtils.formatDateRelative(it, "MMM d, yyyy, h:mm a", "MMM d, h:mm a") } ?: ""
        // A send time in the future means scheduled (NONE). A null time counts as 0, so it is
        // never NONE.
        val status = when {
            (message.time ?: 0L) > System.currentTimeMillis() -> OutgoingStatus.NONE
            // Either accepted or opened is enough to show READ.
            message.accepted != null || message.opened != null -> OutgoingStatus.READ
            else -> OutgoingStatus.SENT
        }
        return MessageItem(
            timestamp, message.id, message.title, message.text, seenAt,
            message.time, false, doctor.name, doctor.profileDisplayName ?: doctor.specialization, doctor.image, status,
            AttachmentItem.createItems(message.buildAttachments(), content), message.isProvider()
        )
    }


    /** The cached detail first, then a forced load from the server that replaces it. */
    fun loadPatientDetails(provider: Doctor, patientId: String, token: String?, ticket: Ticket?, force: Boolean = false) {
        val load = ++latestLoad
        viewModelScope.launch {
            try {
                val patientDetails = provider.provider?.let {
                    repository.getPatientDetail(it, patientId, force)
                }

                // Newest first. Items with a null time sort last.
                val pendingMessages = patientDetails?.message?.sortedWith { a, b ->
                    compareValues(b.time, a.time)
                }

                //Expand all message batch
                val allMessages = mutableListOf<ProviderMessage>()
                pendingMessages?.let { messages ->
                    for (message in messages) {
                        // A batch replaces its parent. Each entry takes the parent's time so the
                        // batch sorts and filters as one, and null entries are dropped.
                        if (!message.batch.isNullOrEmpty()) {
                            val batchWithSamePriority = message.batch?.mapNotNull {
                                it?.time = message.time
                                it
                            }
                            if (batchWithSamePriority != null) {
                                allMessages.addAll(batchWithSamePriority)
                            }
                        } else {
                            allMessages.add(message)
                        }
                    }
                }

                val content = patientDetails?.content
                // Keys are sequential: messages first, then tickets. With 3 messages the keys are
                // 100–102 and the first ticket gets 103. Without content, no messages are built
                // and the counter does not advance.
                var timestamp = 100L
                val messageItems = allMessages.mapNotNull { message ->
                    content?.let {
                        buildMessageItem(provider, message, it, timestamp++)
                    }
                }
                val tickets = patientDetails?.ticket?.map { t ->
                    if (ticket != null && t.id == ticket.id)
                        buildTicketItem(ticket, token, timestamp++, provider.name, provider.profileDisplayName ?: provider.specialization)
                    else buildTicketItem(t, token, timestamp++, provider.name, provider.profileDisplayName ?: provider.specialization)
                }

                // Counts every ticket before the future-time and empty-text filters.
                val ticketCount: Int = tickets?.size ?: 0
                val messagesAndTickets = mutableListOf<MessageItem2>()
                messagesAndTickets.addAll(messageItems)
                if (tickets != null) {
                    messagesAndTickets.addAll(tickets)
                }
                // seenAt holds the raw send time here, so items scheduled after now stay hidden. A
                // null time counts as 0 and is kept.
                val filteredAllMessages = messagesAndTickets.filter { (it.seenAt ?: 0L) <= System.currentTimeMillis() }

                if (load != latestLoad) return@launch
                messages= filteredAllMessages.filter { !it.message.isNullOrEmpty() }
                    .sortedWith { a, b ->
                        compareValues(b.seenAt, a.seenAt)
                    }

                // The unread flag set before loading is applied here.
                uiState.value = if (messages.isNotEmpty()) {
                    when {
                        unreadOnly -> Loaded(messages.filter { it.flagged }, ticketCount)
                        else -> Loaded(messages, ticketCount)
                    }
                } else HttpError.Empty
                if (!force) loadPatientDetails(provider, patientId, token, ticket, true)

            } catch (error: Exception) {
                // On failure the state is left as it was, which is Loading on the first load.
                Timber.e(error, "Error fetching patient details")
            }
        }
    }

    fun observeUiState(): LiveData<MessageListUiState> = uiState

    fun closeTicket(incomingMessageItem: TicketItem, companyId: String?, patientId: String?, token: String?) {
        // Without both ids no request is sent and the state is not touched.
        if (companyId.isNullOrEmpty() || patientId.isNullOrEmpty()) return
        latestLoad++

        viewModelScope.launch {
            try {
                val updatedTicket = apiService.updateTicket(companyId, patientId, incomingMessageItem.itemId, PatchTicketRequest("closed", null))
                val current = uiState.value

                if (current is Loaded) {
                    val index = current.messageList.indexOfFirst { it.itemId == incomingMessageItem.itemId }

                    if (index != -1) {
                        val newList = current.messageList.toMutableList()
                        // The rebuilt item keeps the old timestamp and doctor fields, so its list
                        // position and display stay the same.
                        newList[index] = buildTicketItem(
                            updatedTicket, token, newList[index].timestamp, newList[index].doctorName,
                            newList[index].doctorProfile
                        )
                        uiState.value = Loaded(newList, current.totalCount)

                        // The unfiltered list is updated too, so toggling the filter does not
                        // bring back the open version.
                        val unfilteredIndex = messages.indexOfFirst { it.itemId == incomingMessageItem.itemId }
                        val messageList = messages.toMutableList()
                        messageList[unfilteredIndex] = newList[index]
                        messages = messageList
                    }
                    else uiState.value = uiState.value
                }
                else uiState.value = uiState.value
            }
            catch (t: Exception) {
                // LiveData setValue dispatches even an unchanged value, so observers are notified
                // that the request ended.
                uiState.value = uiState.value
                Timber.e(t)
            }
        }
    }

    fun setUnreadFilter(checked: Boolean) {
        // The flag is stored even when nothing is loaded, so the next load applies it.
        unreadOnly = checked

        if (messages.isNotEmpty()) {
            viewModelScope.launch {
                val unread = messages.filter { it.flagged }

                uiState.value = when {
                    unreadOnly -> Loaded(unread, unread.size)
                    else -> Loaded(messages, unread.size)
                }
            }
        }
    }
}
