package app.patientlist

import app.datetime.DateUtils

/** Orders two appointment times; no time sorts last (callers pass Long.MAX_VALUE). */
internal object TimeOrdering {
    fun compare(first: Long, second: Long, dateUtils: DateUtils): Int = first.compareTo(second)
}

/** Header rows first, then the patients in the order [patients] gives; other rows keep their order. */
private fun headerFirst(patients: Comparator<PatientItem>) = Comparator<ListItem> { a, b ->
    when {
        a.type == ListItemType.HEADER -> if (b.type == ListItemType.HEADER) 0 else -1
        b.type == ListItemType.HEADER -> 1
        a !is PatientItem || b !is PatientItem -> 0
        else -> patients.compare(a, b)
    }
}

internal class HeaderFirstSort : SortMethod(headerFirst { _, _ -> 0 })

internal class FirstNameSort : SortMethod(headerFirst(compareBy(String.CASE_INSENSITIVE_ORDER) {
    it.patientWithProvider.patient.firstName.orEmpty()
}))

internal class LastNameSort : SortMethod(headerFirst(compareBy(String.CASE_INSENSITIVE_ORDER) {
    it.patientWithProvider.patient.lastName.orEmpty()
}))

/** Most recently active first. */
internal class LastActivitySort : SortMethod(headerFirst(compareByDescending {
    it.patientWithProvider.patient.activity ?: 0L
}))

/** Most pending surveys first, then the latest survey first. */
internal class PendingSurveySort : SortMethod(headerFirst(
    compareByDescending<PatientItem> { it.pendingSurveyCount }.thenByDescending { it.latestSurveyTime }
))
