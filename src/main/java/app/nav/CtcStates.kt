package app.nav

import app.dashboard.items.QuestionnaireItem

/** The chief complaints of the profile [title]'s next appointment; [text] is the edited text, null to build it. */
class SummaryUpdateNavState(val title: String, val text: String?) : NavState()

/** The other questionnaires, answered outside a bucket (OtherQuestionnaireFragment). */
class QuestionnaireLoaded(val questionnaires: List<QuestionnaireItem>) : NavState()

/** The patient's questionnaire buckets (QuestionnaireListFragment): opened from the router, or back to from a bucket's list. */
class CtcDismissed : NavState()

/** The chart-note screens close. */
class CtcClosed : NavState()
