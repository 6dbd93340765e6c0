package survey.ui

import app.dashboard.items.DetailItem

/** What the pending-survey list shows: loading, the loaded rows (a survey row and a divider each), or the load error. */
sealed class PendingSurveyState

object SurveyLoadingState : PendingSurveyState()

object SurveyErrorState : PendingSurveyState()

class SurveyLoadedState(val items: List<DetailItem>?) : PendingSurveyState()
