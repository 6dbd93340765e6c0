/*
 * Declares a sealed base type with no members of its own.
 */
package app.messages

sealed class ScheduleEditHelpers
