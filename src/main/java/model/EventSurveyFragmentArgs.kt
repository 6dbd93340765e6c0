package model

import com.calnovex.provider.models.chart.ChartNotesResponse

/** A row of the survey chart-note list: one survey's chart note. */
data class EventSurveyFragmentArgs(val questionnaire: ChartNotesResponse.QuestionnaireCTC)
