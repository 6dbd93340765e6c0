package query

/**
 * States that QueryQuestionView renders; null also hides the loader.
 */
sealed class LoadState {

}
