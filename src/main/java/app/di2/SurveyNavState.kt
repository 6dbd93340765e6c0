package app.di2

/** What the survey activities show: loading, or the detail of a questionnaire to take. */
sealed class SurveyNavState

/** Set while the survey's ids are checked and its event loads. */
object Loading : SurveyNavState()
