/*
 * Home state carrying a filtered list, reload flag, sort order, title and parent state.
 */
package app.messaging

class FilteredList(
    val filteredList: List<*>,
    val reload: Boolean,
    val updateResult: List<*>?,
    val sortOrder: Int,
    val title: String,
    val parentState: HomeState?
) : HomeState()
