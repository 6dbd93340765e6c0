/*
 * Builds the patient list state from a FilteredList and publishes it through itemsLiveData.
 * loadNavState creates the first FilteredListState; reapplySort and sortBy rework that state and
 * do nothing until one exists, while search filters its full item list by name and keeps the
 * current sort.
 */
package app.patientlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.FilteredList
import app.datetime.DateUtils
import app.messaging.PatientWithProvider
import com.calnovex.provider.models.ProviderTicket
import kotlinx.coroutines.launch

internal class PatientListViewModel(private val dateUtils: DateUtils) : ViewModel() {

    val itemsLiveData = MutableLiveData<ListState>()
    
    fun loadNavState(navState: FilteredList) {

        val items = mutableListOf<ListItem>()

        // Add header to list
        val headerCount = if (navState.reload) navState.filteredList.size else null
        items.add(HeaderItem(title = navState.title, count = headerCount))

        // Patient ticket dic
        val patientTicketsDic = if (navState.reload && navState.updateResult != null) {
            val dic = mutableMapOf<String?, MutableList<ProviderTicket>>()
            for (ticket in navState.updateResult!!.filterIsInstance<ProviderTicket>()) {
                val ticketsForPatient = dic.getOrPut(ticket.patientId) { mutableListOf() }
                ticketsForPatient.add(ticket)
            }
            dic
        } else null

        // Add filtered patients to list
        val filteredItems = navState.filteredList.filterIsInstance<PatientWithProvider>().map {
            val ticketCount = patientTicketsDic?.get(it.patient.id)?.size
            PatientItem(
                patientWithProvider = it,
                ticketCount = ticketCount,
                pendingSurveyCount = it.patient.pendingSurvey?.size ?: 0,
                latestSurveyTime = it.patient.latestSurveyTime ?: 0L
            )
        }
        items.addAll(filteredItems)

        // Default soft
        val softedList = items.sortedWith(HeaderFirstSort().comparator).run {
            sortedWith(AppointmentTimeSort(dateUtils).comparator)
        }

        // Update live data
        val navStateSnapshot = FilteredListState(
            items,
            softedList,
            null,
            AppointmentTimeSort(dateUtils)
        )
        itemsLiveData.value = navStateSnapshot
    }
    
    fun reapplySort() {
        val currentState = itemsLiveData.value as? FilteredListState
        if (currentState != null) {
            // Without a sort method the items keep their order. The result becomes both the full
            // and the shown list, and the query is cleared.
            val softedList = when (val sortMethod = currentState.sortMethod) {
                null -> currentState.items
                else -> currentState.items.sortedWith(sortMethod.comparator)
            }
            itemsLiveData.value = FilteredListState(
                softedList,
                softedList,
                null,
                currentState.sortMethod
            )
        }
    }

    fun sortBy(sortMethod: SortMethod) {
        val currentState = itemsLiveData.value as? FilteredListState
        if (currentState != null) {
            // Sorts only the shown list, so an active search filter and its query stay in place.
            val softedList = currentState.currentPatientList.sortedWith(sortMethod.comparator)
            val sortedState = FilteredListState(
                currentState.items,
                softedList,
                currentState.query,
                sortMethod
            )
            itemsLiveData.value = sortedState
        }
    }

    fun search(query: String) {
        // Blank queries leave the current state untouched.
        if (!query.isBlank()) {
            viewModelScope.launch {
                var currentState = itemsLiveData.value as? FilteredListState
                val originalItems = currentState?.items
                // Filters the full item list, not the shown one, so each query starts from
                // everything loaded; non-patient rows such as the header always pass, and names
                // match case-insensitively by substring.
                val filteredItems = originalItems?.filter {
                    if (it is PatientItem) it.patientWithProvider.patient.fullName.contains(query, ignoreCase = true)
                    else true
                }
                val sortedItems = when (val sortMethod = currentState?.sortMethod) {
                    null -> filteredItems
                    else -> filteredItems?.sortedWith(sortMethod.comparator)
                }
                val searchState = FilteredListState(
                    originalItems ?: emptyList(),
                    sortedItems ?: emptyList(),
                    query,
                    currentState?.sortMethod
                )
                itemsLiveData.value = searchState
            }
        }
    }
}
