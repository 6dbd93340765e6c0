/*
 * Keeps entries whose patient nextSchedule passes dateUtils.isWithinLastDays; null schedules drop
 * out, and a non-PatientWithProvider element throws ClassCastException.
 */
package app.home.items

import app.messaging.PatientWithProvider
import app.datetime.DateUtils

class DateRangeFilter(private val dateUtils: DateUtils) : ItemFilter() {
    override fun filter(list: List<Any>): List<Any> {
        val filtered = ArrayList<Any>()
        for (obj in list) {
            val patientWithProvider = obj as PatientWithProvider
            val d = patientWithProvider.patient.nextSchedule
            if (d != null && dateUtils.isWithinLastDays(d)) filtered.add(obj)
        }
        return filtered
    }
}
