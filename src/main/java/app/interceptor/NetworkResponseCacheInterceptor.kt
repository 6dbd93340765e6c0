package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stores the answer to a request sent with the header CacheResponse: true in the HTTP cache. max-age=0 keeps
 * later network calls fresh; a UseLocalCache request still reads the stored copy.
 */
class NetworkResponseCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.header("CacheResponse") != "true") return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=0")
            .build()
    }
}
