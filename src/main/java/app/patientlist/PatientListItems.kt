package app.patientlist

import app.messaging.PatientWithProvider

/** The list's title row; count is null when no count is shown. */
internal class HeaderItem(val title: String, val count: Int?) : ListItem(ListItemType.HEADER)

/** One patient row with the patient's open-ticket count (null without tickets) and pending surveys. */
internal class PatientItem(
    val patientWithProvider: PatientWithProvider,
    val ticketCount: Int?,
    val pendingSurveyCount: Int,
    val latestSurveyTime: Long
) : ListItem(ListItemType.PATIENT)

/** The app-update row. */
internal object UpdateItem : ListItem(ListItemType.UPDATE)
