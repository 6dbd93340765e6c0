/*
 * Sets the User-Agent header on every request to a string built from the device manufacturer,
 * device, model, Android release and the app name.
 */
package api

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val appName: String
) : Interceptor {

    /**
     * Built once on the first request and then reused for every later request.
     */
    private val userAgentLazy = lazy { buildUserAgent(this) }
    private val userAgent: String by userAgentLazy

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }

    companion object {
        private fun buildUserAgent(userAgentInterceptor: UserAgentInterceptor): String {
            // Reads appName from the given instance, so each interceptor builds its own string.
            return with(userAgentInterceptor) {
                " ${Build.MANUFACTURER} ${Build.DEVICE} ${Build.MODEL} (Android/${Build.VERSION.RELEASE}) $appName"
            }
        }
    }

}
