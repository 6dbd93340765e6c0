package app.logging

import timber.log.Timber

object AppLog {
    fun log(message: String) {
        Timber.d(message)
    }
}
