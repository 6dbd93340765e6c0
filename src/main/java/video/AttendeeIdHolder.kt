package video

/**
 * Holds [attendeeId].
 */
class AttendeeIdHolder(val attendeeId: String)
