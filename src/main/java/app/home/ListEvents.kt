package app.home

import app.home.items.TitledFilterItem

/** A row of the doctor list, handed to the list's click listener. */
abstract class ListEvent

/** A count row: its filter (title and sort order) and the patients it counted. */
class OpenEvent(val filter: TitledFilterItem, val items: List<Any>) : ListEvent()
