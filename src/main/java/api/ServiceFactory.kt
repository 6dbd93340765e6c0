/*
 * Builds Retrofit implementations of ProviderApi, UploadApi and UploadUrlApi from a
 * caller-supplied base URL, Moshi instance and OkHttpClient. Each create call builds a fresh
 * Retrofit with Moshi as its only converter, so services share only the client and Moshi passed
 * in.
 */
package api

import app.fetch.UploadApi
import app.fetch.UploadUrlApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class ServiceFactory {
    companion object {

        /**
         * Retrofit's baseUrl rejects a URL whose path does not end in a slash.
         */
        private fun buildRetrofit(baseUrl: String, moshi: Moshi, httpClient: OkHttpClient): Retrofit {
            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
            return builder.build()
        }

        fun createProviderService(baseUrl: String, moshi: Moshi, httpClient: OkHttpClient): ProviderApi {
            val retrofit = buildRetrofit(baseUrl, moshi, httpClient)
            return retrofit.create(ProviderApi::class.java)
        }

        fun createClientService(baseUrl: String, moshi: Moshi, httpClient: OkHttpClient): UploadApi {
            val retrofit = buildRetrofit(baseUrl, moshi, httpClient)
            return retrofit.create(UploadApi::class.java)
        }

        fun createRemoteService(baseUrl: String, moshi: Moshi, httpClient: OkHttpClient): UploadUrlApi {
            val retrofit = buildRetrofit(baseUrl, moshi, httpClient)
            return retrofit.create(UploadUrlApi::class.java)
        }
    }
}
