/*
 * Keeps a file path in a private property of a QuestionsUtils subclass.
 */
package com.calnovex.questionnaire.core.questions

class FileAnswer(private val filePath: String) : QuestionsUtils()
