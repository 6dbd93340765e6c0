package app.update

import update.UpdatePriority

/** The outcome of comparing the app's version with the config endpoint's versions. */
data class UpdateData(val updateType: UpdatePriority, val title: String?, val description: String?)
