/*
 * Holds the full items plus the shown, filtered list and its query.
 */
package app.patientlist

internal class FilteredListState(
    allPatients: List<ListItem>,
    val currentPatientList: List<ListItem>,
    val query: String?,
    sortMethod: SortMethod?
) : ListState(allPatients, sortMethod)
