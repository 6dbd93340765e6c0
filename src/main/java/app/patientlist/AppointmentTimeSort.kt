/*
 * Orders list rows: headers first, then patients whose next appointment fell within
 * dateUtils.millisPerHour before now, then the rest via TimeOrdering.compare; other row kinds
 * compare equal.
 */
package app.patientlist

import app.datetime.DateUtils

internal class AppointmentTimeSort(
    dateUtils: DateUtils,
    comparator: Comparator<ListItem> = Comparator { a, b ->
        when {
            a?.type == ListItemType.HEADER && b?.type == ListItemType.HEADER -> 0
            a?.type == ListItemType.HEADER -> -1
            b?.type == ListItemType.HEADER -> 1
            a !is PatientItem || b !is PatientItem -> 0
            else -> {
                // patient items
                val upstrTime = a.patientWithProvider.patient.nextSchedule ?: Long.MAX_VALUE
                val downstreamTime = b.patientWithProvider.patient.nextSchedule ?: Long.MAX_VALUE
                val currentTime = System.currentTimeMillis()
                // The window is inclusive at both ends: with an hour-long window and now at 10:00,
                // a 9:30 appointment is overdue and 10:01 is not. The clock is read on every
                // comparison.
                val upstrOverdue = currentTime - dateUtils.millisPerHour <= upstrTime && upstrTime <= currentTime
                val downstrOverdue = currentTime - dateUtils.millisPerHour <= downstreamTime && downstreamTime <= currentTime
                when {
                    upstrOverdue && !downstrOverdue -> -1
                    !upstrOverdue && downstrOverdue -> 1
                    else -> TimeOrdering.compare(upstrTime, downstreamTime, dateUtils)
                }
            }
        }
    }
) : SortMethod(comparator)
