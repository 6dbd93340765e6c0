/*
 * Sealed base for route events, so every subclass must stay in this package and module.
 */
package app.questionnaire.builder

sealed class RouteEvent
