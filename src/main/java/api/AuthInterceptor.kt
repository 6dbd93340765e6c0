/*
 * Attaches a bearer token to outgoing requests, first renewing it when too little of its lifetime
 * remains. The stored token's payload segment is base64-decoded and parsed with Moshi into a
 * Payload. Its issued and expiry times, compared against the current time in seconds, decide
 * through shouldRefresh whether to renew. A renewal blocks the calling OkHttp thread through
 * runBlocking and stores the new token in the session before the header is built. Decode and
 * refresh failures are only logged, and the request proceeds with the token already held.
 */
package api

import android.util.Base64
import app.network.AuthApi
import app.provider.ProviderSession
import com.calnovex.auth.response.Payload
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor(
    private val storedInfoProvider: ProviderSession,
    private val authApiService: AuthApi,
    private val moshi: Moshi
) : Interceptor {

    /**
     * Fraction of the token's total life that must remain. Issued at 1000 and expiring at 2000,
     * the token has 1000 s of life; at 1700 it has 300 s left, which is 0.30 < 0.40, so it is
     * renewed.
     */
    private val refreshThreshold = 0.40f

    private fun shouldRefresh(payload: Payload?): Boolean {
        // A payload that parsed to null cannot be judged, so it is always renewed.
        if (payload == null) return true
        val jwtTotalLife = payload.expiry - payload.issuedAt
        val timeLeft = (payload.expiry - (System.currentTimeMillis() / 1000))
        val jwtPercentLeft = timeLeft.toFloat() / jwtTotalLife.toFloat()
        return jwtPercentLeft < refreshThreshold
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var rewrite = original.newBuilder()
        var localToken = storedInfoProvider.getToken()

        val parts = localToken?.split(".")
        if (parts != null && parts.size > 1) {
            // parts[1] is the JWT payload segment, in either base64 alphabet; the header and signature are never read.
            try {
                val decodedBytes = Base64.decode(parts[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)
                val payloadString = String(decodedBytes, Charsets.UTF_8)
                val jwtPayload = moshi.adapter(Payload::class.java).fromJson(payloadString)

                if (shouldRefresh(jwtPayload)) {
                    runBlocking {
                        try {
                            Timber.d("Refreshing JWT")
                            // The token is non-null here because a non-null split result was
                            // required to reach this point.
                            val jwt = authApiService.refreshToken(localToken!!)
                            storedInfoProvider.setToken(jwt.jwt)
                            // Updating the local copy makes the header below carry the renewed
                            // token rather than the old one.
                            localToken = jwt.jwt
                            Timber.d("Refreshing JWT Success")
                        } catch (e: Exception) {
                            Timber.i(e, "Error refreshing jwt token")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.i(e, "Error refreshing token")
            }
        }

        // Requests to this host go out without an Authorization header.
        if (original.url.host != "s3.amazonaws.com") {
            rewrite = rewrite.addHeader("Authorization", "Bearer $localToken")
        }

        return chain.proceed(rewrite.build())
    }

}
