/*
 * A ticket entry for the message list that adds a provider id, a status and a comment to
 * MessageItem2, with value equality over them.
 */
package app.peltevia

import app.dashboard.items.TicketStatus

class TicketItem(timestamp: Long, id: String, title: String?, message: String?, time: String, seenAt: Long?, isFlagged: Boolean, doctorName: String?,
                 profileImage: String?, val providerId: String?, val status: TicketStatus, val comment: String?
): MessageItem2(timestamp, id, title, message, time, seenAt, isFlagged, doctorName, profileImage) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketItem) return false
        // Only another TicketItem can be equal, and only once the MessageItem2 fields match.
        if (!super.equals(other)) return false

        if (providerId != other.providerId) return false
        if (status != other.status) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0. With a null provider id and comment and a status hash of s, the
        // result is 31s.
        var result = providerId?.hashCode() ?: 0
        result = 31 * result + status.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }
}
