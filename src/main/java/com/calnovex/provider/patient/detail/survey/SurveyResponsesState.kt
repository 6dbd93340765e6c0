/*
 * Closed set of states from which the survey list screen renders.
 */
package com.calnovex.provider.patient.detail.survey

sealed class SurveyResponsesState
