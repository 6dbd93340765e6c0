/*
 * Builds the app's OkHttpClient with 30-second timeouts, an HTTP cache from the given provider,
 * and the app's interceptors in a fixed order.
 */
package api

import app.fetch.CacheProvider
import app.interceptor.ApplicationCacheInterceptor
import app.interceptor.NetworkResponseCacheInterceptor
import app.interceptor.RedirectionInterceptor
import app.interceptor.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientFactory {

    fun createClient(
        cache: CacheProvider,
        authInterceptor: AuthInterceptor,
        networkResponseCacheInterceptor: NetworkResponseCacheInterceptor,
        applicationCacheInterceptor: ApplicationCacheInterceptor,
        redirectionInterceptor: RedirectionInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        unAuthorizedResponseInterceptor: UnauthorizedResponseInterceptor,
        customHeaderInterceptor: CustomHeaderInterceptor,
        sentryOkHttpInterceptor: SentryOkHttpInterceptor,
        enableLogging: Boolean
    ): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        // The call timeout bounds the whole call, including redirects and retries, on top of the
        // per-phase limits above.
        clientBuilder.callTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.cache(cache.createCache())
        // Application interceptors run in the order added: auth, application cache, user agent,
        // custom header, then Sentry. Network interceptors run only when a request actually
        // reaches the network, after the cache has been consulted. They see each network hop and
        // not responses served from cache.
        clientBuilder.addInterceptor(authInterceptor)
            .addInterceptor(applicationCacheInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(customHeaderInterceptor)
            .addNetworkInterceptor(networkResponseCacheInterceptor)
            .addNetworkInterceptor(unAuthorizedResponseInterceptor)
            .addNetworkInterceptor(redirectionInterceptor)
            .addInterceptor(sentryOkHttpInterceptor)
        if (enableLogging) {
            val loggingInterceptor =
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
            // Added after the others, so it runs innermost among the application interceptors and
            // logs the headers they have already set, including Authorization.
            clientBuilder.interceptors().add(loggingInterceptor)
        }
        return clientBuilder.build()
    }
}
