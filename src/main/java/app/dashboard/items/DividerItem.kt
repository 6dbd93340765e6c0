package app.dashboard.items

import kotlinx.parcelize.Parcelize

/** A divider row of the patient detail list; value is the dimension resource of its height. */
@Parcelize
data class DividerItem(val value: Int) : ListItem()
