/*
 * Module-internal record pairing a required id with optional time, reminder and message values.
 */
package app.navstate

internal data class InnerScheduleItem(
        val time: Long?,
        val reminder: Long?,
        val message: List<Any>?,
        val id: String
)
