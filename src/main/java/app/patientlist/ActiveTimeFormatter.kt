package app.patientlist

import app.datetime.DateUtils

/** Formats a patient's last-activity (or creation) time for the patient list's subtitle. */
internal class ActiveTimeFormatter(private val dateUtils: DateUtils) {
    fun format(millis: Long): String = dateUtils.formatDateRelative(millis)
}
