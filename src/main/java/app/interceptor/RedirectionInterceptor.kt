package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each redirect the server answers with; OkHttp follows it. */
class RedirectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isRedirect) {
            Timber.d("Redirect ${response.code} ${chain.request().url} -> ${response.header("Location")}")
        }
        return response
    }
}
