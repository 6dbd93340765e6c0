/*
 * Builds an AuthApi client from Retrofit over OkHttp. Connect, read and write timeouts are each 30
 * seconds, and JSON is converted with the given Moshi instance. A new client is built on every
 * call, and nothing is cached.
 */
package app.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

abstract class ApiFactory {

  companion object {

    fun create(enableLogging: Boolean,
               baseUrl: String,
               moshi: Moshi): AuthApi {

      val okHttp = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)

      // At the BODY level, full request and response bodies and headers are logged. Only the
      // Authorization header value is masked.
      if (enableLogging) {
        HttpLoggingInterceptor().apply {
          level = HttpLoggingInterceptor.Level.BODY
          // Keep bearer tokens out of the log output
          redactHeader("Authorization")
        }.also {
          okHttp.interceptors().add(it)
        }
      }

      val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttp.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

      // Retrofit builds the implementation from AuthApi's annotations, joining each path to
      // baseUrl.
      return retrofit.create(AuthApi::class.java)
    }
  }
}
