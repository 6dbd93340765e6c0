package logging

import timber.log.Timber

/** The app's log: messages and caught errors of the question views go to Timber. */
object Logger {
    fun log(message: Any?) = Timber.d(message.toString())
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun error(error: Any?) = if (error is Throwable) Timber.e(error) else Timber.e(error.toString())
}
