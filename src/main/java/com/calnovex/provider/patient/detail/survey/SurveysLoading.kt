package com.calnovex.provider.patient.detail.survey

/**
 * Set while the survey responses load; the fragment shows the progress bar.
 */
object SurveysLoading : SurveyResponsesState()
