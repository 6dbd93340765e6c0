/*
 * Holds a URL and an optional timestamp as a QuestionsUtils subtype.
 */
package com.calnovex.questionnaire.core.questions

internal class UrlAction(val url: String, val timestamp: Long?) : QuestionsUtils()
