package app.dashboard.items

/** A patient ticket's state, as the server writes it in ProviderTicket.status. */
enum class TicketStatus {
    OPEN,
    CLOSED_WITH_COMMENT,
    CLOSED_WITH_NO_COMMENT
}
