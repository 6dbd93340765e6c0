/*
 * Sends app logging to Timber: log writes at debug level with format arguments, the other three at
 * error level.
 */
package app.logging

import timber.log.Timber

object AppLog {
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun logError(message: String) {
        Timber.e(message)
    }

    fun logException(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun logThrowable(throwable: Throwable) {
        Timber.e(throwable)
    }
}
