package com.calnovex.questionnaire.core.questions

/**
 * This class is sealed and declares no members, so it cannot be instantiated directly.
 */
sealed class QuestionsUtils
