/*
 * Loaded state carrying the survey rows given to the adapter.
 */
package com.calnovex.provider.patient.detail.survey

class SurveysLoaded(val surveys: List<SurveyResponsesViewModel.SurveyResponseItem>) : SurveyResponsesState()
