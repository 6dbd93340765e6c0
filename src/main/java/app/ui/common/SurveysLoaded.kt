/*
 * Loaded state that carries the survey rows to show, possibly none.
 */
package app.ui.common

class SurveysLoaded(val surveys: List<SingleSurveyResponseAdapterItem>) : SingleSurveyResponseState()
