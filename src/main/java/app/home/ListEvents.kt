package app.home

import app.home.items.TitledFilterItem
import app.update.UpdateData
import com.calnovex.core.models.Doctor

/** A row of the doctor list, handed to the list's click listener. */
abstract class ListEvent

/** A count row: its filter (title and sort order) and the patients it counted. */
class OpenEvent(val filter: TitledFilterItem, val items: List<Any>) : ListEvent()

/** The update card row: taking it away stores the dismissal (HomeViewModel.removeFilterHeader). */
class RetryEvent(val filter: UpdateData) : ListEvent()

/** A blank row [height] pixels tall between rows. */
class SpacerItem(val height: Int) : ListEvent()

/** A doctor's row; choosing it opens that doctor's dashboard ([forceRefresh]: a survey is to be taken). */
class DoctorSelectEvent(val doctor: Doctor, val forceRefresh: Boolean) : ListEvent()

/** What the doctor list shows: loading, or its rows. */
sealed class HomeUIState {
    object LoadingState : HomeUIState()
    class LoadedState(val items: List<ListEvent>) : HomeUIState()
}
