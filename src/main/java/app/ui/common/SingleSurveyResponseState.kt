package app.ui.common

/**
 * UI state for a survey response list; loadSurveys sets one per load.
 */
sealed class SingleSurveyResponseState
