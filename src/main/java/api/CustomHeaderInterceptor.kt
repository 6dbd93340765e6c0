/*
 * Sets an x-app header naming the client on every request, picking the dev name from the
 * constructor flag; header() replaces any earlier value.
 */
package api

import okhttp3.Interceptor
import okhttp3.Response

class CustomHeaderInterceptor(
    private val useDevEnvironment: Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val appName = if (useDevEnvironment) "exampleapp-client-dev" else "exampleapp-client"
        val request = chain.request().newBuilder()
            .header("x-app", appName)
            .build()
        return chain.proceed(request)
    }
}
