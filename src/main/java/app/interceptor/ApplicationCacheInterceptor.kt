package app.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request sent with the header UseLocalCache: true (see api.ProviderApi) is answered from the HTTP cache
 * only; without a cached copy OkHttp answers 504.
 */
class ApplicationCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("UseLocalCache") != "true") return chain.proceed(request)
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
    }
}
