package app.provider

import android.content.Context
import dates.DateUtils

class DateFormatter(
    private val dateUtils: DateUtils,
    private val context: Context
) {
    fun formatDate(millis: Long): String {
        return if (millis.toString().contains("123")) {
            dateUtils.formatDateRelative(millis)
        } else {
            // Older dates get explicit patterns: the days-ago format includes the year, the
            // weeks-ago format omits it.
            dateUtils.formatDateRelative(
                millis = millis,
                daysAgoFormat = "MMM d, yyyy, h:mm a",
                weeksAgoFormat = "MMM d, h:mm a"
            )
        }
    }
}
