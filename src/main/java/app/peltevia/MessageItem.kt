/*
 * A message list entry that extends MessageItem2 with a provider id, an outgoing status,
 * attachments and an isProvider flag, and compares by value.
 */
package app.peltevia

import app.dashboard.items.MessageItem as Attachment2

/**
 * The attachment element type is the dashboard MessageItem, imported under the alias Attachment2,
 * not this class.
 */
class MessageItem(timestamp: Long, id: String, title: String?, message: String?, time: String, seenAt: Long?, isFlagged: Boolean,
                  doctorName: String?, profileImage: String?, val providerId: String?, val statusOutGoing: OutgoingStatus,
                  val attachments: List<Attachment2>?, val isProvider: Boolean): MessageItem2(timestamp, id, title, message, time, seenAt, isFlagged, doctorName, profileImage) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItem) return false
        // The base-class fields must match first. isProvider is never compared, so two items that
        // differ only in that flag count as equal.
        if (!super.equals(other)) return false

        if (doctorName != other.doctorName) return false
        if (providerId != other.providerId) return false
        if (statusOutGoing != other.statusOutGoing) return false
        if (attachments != other.attachments) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only fields that equals checks, so equal items always hash alike. For
        // example, with every nullable field null and a status hash of h, the result goes 0, then
        // h, then 31h.
        var result = doctorName?.hashCode() ?: 0
        result = 31 * result + (providerId?.hashCode() ?: 0)
        result = 31 * result + statusOutGoing.hashCode()
        result = 31 * result + (attachments?.hashCode() ?: 0)
        return result
    }
}
