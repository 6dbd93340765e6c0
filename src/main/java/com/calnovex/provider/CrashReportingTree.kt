/*
 * Forwards Timber warnings and errors to Sentry and Firebase Crashlytics. Each one becomes a
 * Sentry breadcrumb and a Crashlytics log line, and tags containing PATCH also raise an INFO
 * Sentry message. Any attached throwable is recorded in Crashlytics, and Retrofit HTTP failures
 * are also captured in Sentry with their response details.
 */
package com.calnovex.provider

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import io.sentry.SentryLevel
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    /**
     * Every access is null-safe, so a missing response yields the literal text null in each of the
     * three lines.
     */
    private fun describeResponse(t: Response<*>?): String {
        val s = StringBuilder()
        s.append("RESPONSE: " + t?.raw()?.message + " \n")
        s.append("REQUEST: " + t?.raw()?.request?.toString() + " \n")
        s.append("HEADERS: " + t?.raw()?.headers + " \n")
        return s.toString()
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // Lower priorities such as DEBUG and INFO are dropped entirely.
        if (priority == Log.WARN || priority == Log.ERROR) {
            val level = when (priority) {
                Log.WARN -> SentryLevel.WARNING
                Log.ERROR -> SentryLevel.ERROR
                else -> SentryLevel.INFO
            }
            Sentry.addBreadcrumb(message)
            FirebaseCrashlytics.getInstance().log("${tag}:${message}")
            if (tag != null && tag.contains("PATCH", true)) {
                Sentry.captureMessage("PATCH REQUEST : $message ", SentryLevel.INFO)
            }
            if (throwable != null) {
                Sentry.addBreadcrumb(throwable.message.toString())
                if (throwable is HttpException) {
                    Sentry.captureMessage("HttpException : $tag:$message :- ${describeResponse(throwable.response())}", level)
                }
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}
