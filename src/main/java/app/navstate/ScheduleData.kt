/*
 * Schedule record where only id and the dataEvents list are non-null; the other fields may be
 * absent.
 */
package app.navstate

data class ScheduleData(
        val date: Long?,
        val reminderTime: Long?,
        val eventName: String?,
        val messages: List<Any?>?,
        val id: String,
        val dataEvents: List<Any>
)
