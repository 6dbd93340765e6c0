package app.interceptor

/** Sentry's OkHttp interceptor (io.sentry:sentry-okhttp). */
typealias SentryOkHttpInterceptor = io.sentry.okhttp.SentryOkHttpInterceptor
