package app.navstate

/**
 * Unlike dataEvents, messages is non-null, so callers must supply a list.
 */
internal data class ScheduleData(
        val date: Long?,
        val reminderTime: Long?,
        val eventName: String?,
        val dataEvents: List<Any>?,
        val id: String,
        val messages: List<Any>
)
