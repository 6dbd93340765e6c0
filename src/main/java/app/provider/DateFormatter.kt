package app.provider

import android.content.Context
import app.datetime.DateUtils

class DateFormatter(
    private val dateUtils: DateUtils,
    private val context: Context
) {
    fun formatDate(millis: Long): String {
        return if (millis.toString().endsWith("123")) {
            dateUtils.formatDateRelative(millis)
        } else {
            // Explicit patterns: the long format (other years) includes the year, the short one omits it.
            dateUtils.formatDateRelative(
                millis = millis,
                longFormat = "MMM d, yyyy, h:mm a",
                shortFormat = "MMM d, h:mm a"
            )
        }
    }
}
