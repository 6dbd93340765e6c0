/*
 * Abstract base for every entry the message adapter shows, holding the fields it binds. Equality
 * checks identity, then type, then timestamp, itemId, title, message, time, seenAt and flagged,
 * returning false at the first difference.
 */
package app.peltevia

abstract class MessageItem2(
    val timestamp: Long,
    val itemId: String,
    val title: String?,
    val message: String?,
    val time: String,
    val seenAt: Long?,
    val flagged: Boolean,
    val doctorName: String?,
    val doctorProfile: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItem2) return false

        if (timestamp != other.timestamp) return false
        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (time != other.time) return false
        if (seenAt != other.seenAt) return false
        return flagged == other.flagged
    }
}
