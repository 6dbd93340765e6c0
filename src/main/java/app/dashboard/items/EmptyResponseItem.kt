package app.dashboard.items

import kotlinx.parcelize.Parcelize

/** A row that only says there is nothing to show; index is the string resource of its text. */
@Parcelize
data class EmptyResponseItem(val index: Int) : ListItem()
