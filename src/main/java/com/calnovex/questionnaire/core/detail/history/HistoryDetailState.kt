package com.calnovex.questionnaire.core.detail.history

/** What the answered-questionnaire screen shows, starting with the loaded event ([HistoryDetailLoaded]). */
abstract class HistoryDetailState
