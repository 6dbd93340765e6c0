package app.state

import com.calnovex.provider.models.chart.ChartNotesResponse

/** What CtcRouterFragment waits for before it opens a questionnaire screen. */
abstract class CtcRouterState

/** The patient's chart notes from the server. */
class ChartNotesLoaded(val questionnaires: List<ChartNotesResponse.QuestionnaireCTC>) : CtcRouterState()
