/*
 * Passes each network response through unchanged, but first triggers a logout when the server
 * answers 403.
 */
package api

import android.content.Context
import app.provider.LogoutHandler
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class UnauthorizedResponseInterceptor(
    private val context: Context,
    private val logoutHelper: LogoutHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only 403 triggers the logout; other error codes pass through with no action.
        if (response.code == 403) {
            Timber.w("UnAuthorized from server, logging user out")
            logoutHelper.logout(context, true)
        }

        return response
    }

}
