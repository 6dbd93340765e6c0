/*
 * Route event telling whether back is blocked; it defaults to true.
 */
package app.questionnaire.builder

class BlockBackEvent(val shouldBlockBack: Boolean = true) : RouteEvent()
