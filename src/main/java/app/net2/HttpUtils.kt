/*
 * Sends a JSON body by HTTP POST on the IO dispatcher and wraps the outcome in an HttpResult.
 * postWithRetry is the public entry: it calls sendPost once, then loops while the result carries
 * an error that the RetryConfig accepts. Each pass records an attempt, waits the config's delay,
 * and resends only if the config still allows it. sendPost catches any Exception raised while
 * connecting, writing or reading, so failures come back as results rather than throws.
 */
package app.net2

import app.analytics.AnalyticsSink
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Util helper to send a POST request with a JSON body. */
object HttpUtils {

  private const val TAG = "HttpUtils"

  private var agentProperty = "http.agent"

  private fun getAgentProperty(): String {
    return agentProperty
  }

  private var userAgentHeader = "User-Agent"

  private fun getUserAgentHeader(): String {
    return userAgentHeader
  }

  /**
   * Send a POST request to the given URL with the given JSON body.
   *
   * @param url The URL to send the request to.
   * @param body The JSON body to send.
   * @return The response body from the server and the error, if any.
   */
  private suspend fun sendPost(
    url: URL,
    body: String,
    analytics: AnalyticsSink,
    headers: Map<String, String>,
  ): HttpResult =
    withContext(Dispatchers.IO) {
      try {
        var response: StringBuffer = StringBuffer()
        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doInput = true
        connection.doOutput = true
        for ((name, value) in headers) {
          connection.setRequestProperty(name, value)
        }
        // Set after the caller's headers, so it replaces any Content-Type from the map; the
        // User-Agent below likewise wins over the map.
        connection.setRequestProperty("Content-Type", "application/json")

        var userAgent = System.getProperty(getAgentProperty())

        connection.setRequestProperty(getUserAgentHeader(), userAgent)
        connection.outputStream.use {
          val input = body.toByteArray(Charsets.UTF_8)
          it.write(input, 0, input.size)
        }

        val status: Int = connection.responseCode
        var errorStream: InputStream?
        if (HttpURLConnection.HTTP_OK > status || HttpURLConnection.HTTP_MULT_CHOICE <= status) {
          errorStream = connection.getErrorStream()
        } else {
          errorStream = connection.getInputStream()
        }
        // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
        if (errorStream != null) BufferedReader(InputStreamReader(errorStream)).use {
          var inputLine = it.readLine()
          while (inputLine != null) {
            response.append(inputLine)
            inputLine = it.readLine()
          }
          it.close()
        }

        val code: Int = connection.responseCode
        if (HttpURLConnection.HTTP_OK > code || HttpURLConnection.HTTP_MULT_CHOICE <= code) {
          HttpResult(response.toString(), HttpError(connection.responseCode))
        } else {
          HttpResult(response.toString(), null)
        }
      } catch (e: Exception) {
        // Failures give a null body and an HttpError with no status code, carrying only the
        // exception text.
        HttpResult(null, HttpError(null, e.toString()))
      }
    }

  /** Like sendPost, but retries on certain errors. */
  suspend fun postWithRetry(
    url: URL,
    json: String,
    retryConfig: RetryConfig,
    analytics: AnalyticsSink,
    headers: Map<String, String>,
  ): HttpResult {
    var response: HttpResult = sendPost(url, json, analytics, headers)
    // A caught exception has no status code, so shouldRetry is given 0 for it.
    while (response.error != null && retryConfig.shouldRetry(response.error.code ?: 0)) {
      retryConfig.recordAttempt()
      val delayMillis = retryConfig.nextDelayMillis()
      if (delayMillis > 0) {
        delay(delayMillis)
      }
      // The delay runs before this check, so the last wait happens even when no resend follows.
      if (!retryConfig.canRetry()) {
        break
      }
      response = sendPost(url, json, analytics, headers)
    }
    return response
  }
}
