/*
 * Snapshot of list items and the sort method applied to them.
 */
package app.patientlist

sealed class ListState(
    val items: List<ListItem>,
    val sortMethod: SortMethod?
)
