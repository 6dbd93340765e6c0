package app.ui.common

/**
 * UI state for a survey response list; loadSurveys sets one per load. Abstract rather than sealed
 * so that EmptyHolder (Java) can extend it.
 */
abstract class SingleSurveyResponseState
