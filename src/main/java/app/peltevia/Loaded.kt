/*
 * A list UI state that carries the loaded messages and a separately supplied total count.
 */
package app.peltevia

class Loaded(val messageList: List<MessageItem2>, val totalCount: Int): MessageListUiState()
