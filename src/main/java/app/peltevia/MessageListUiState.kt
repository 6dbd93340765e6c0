/*
 * The sealed root of the message-list UI states, so that when-expressions over its subclasses can
 * be exhaustive.
 */
package app.peltevia

sealed class MessageListUiState
