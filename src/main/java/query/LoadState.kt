package query

import com.calnovex.models.questionnaire.question.QueryQuestionResponse

/**
 * States that QueryQuestionView renders; null also hides the loader.
 */
sealed class LoadState

/** The options are being fetched. */
object LoadingState : LoadState()

/** The options the server gave for the question's query (null when it named no such list). */
class LoadSuccess(val value: List<QueryQuestionResponse.QueryOption>?) : LoadState()

/** The fetch failed. */
class LoadError(val message: String?) : LoadState()
