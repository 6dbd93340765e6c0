/*
 * Common sealed base for the events MessageViewModel posts to observers.
 */
package app.notifications

sealed class ChatEvent
