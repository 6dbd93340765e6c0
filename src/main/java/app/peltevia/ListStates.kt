package app.peltevia

/** Nothing loaded yet. */
object Loading : MessageListUiState()

/** A load that gave nothing to show. */
sealed class HttpError : MessageListUiState() {
    /** The patient has no tickets or messages. */
    object Empty : HttpError()
}
