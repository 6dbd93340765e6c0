package com.calnovex.questionnaire.core.questions

/**
 * The state of an upload as ImageUploadViewModel posts it: Loading (idle), FilePathAction
 * (uploading), FileAnswer (failed) or UrlAction (done).
 */
sealed class QuestionsUtils

/** No upload is running. */
object Loading : QuestionsUtils()
