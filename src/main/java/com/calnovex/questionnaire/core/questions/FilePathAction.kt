/*
 * Wraps a single private file path as a QuestionsUtils subtype.
 */
package com.calnovex.questionnaire.core.questions

internal class FilePathAction(private val filePath: String) : QuestionsUtils()
