package com.calnovex.questionnaire.core.detail.history

import app.questionnaire3.IndexedQuestionResponse

/** The answered questions of the loaded event, as the history lists them. */
class HistoryDetailItems(val items: List<IndexedQuestionResponse>) : HistoryDetailState()
