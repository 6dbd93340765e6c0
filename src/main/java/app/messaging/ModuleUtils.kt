/*
 * Declares ModuleUtils as a sealed class with no body.
 */
package app.messaging

sealed class ModuleUtils
