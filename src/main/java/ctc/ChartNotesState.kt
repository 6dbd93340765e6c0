package ctc

import app.nav.NavState
import model.EventSurveyFragmentArgs

/** The survey chart notes to choose from; [text] is the edited note of the row at [position], null when the list opens. */
class ChartNotesState(
    val chartNotes: List<EventSurveyFragmentArgs>?,
    val text: String? = null,
    val position: Int? = null
) : NavState()
