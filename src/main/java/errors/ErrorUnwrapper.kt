package errors

import com.calnovex.provider.models.ErrorResponse
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/** The server answered with an error body. */
class ServerException(val status: Int, val body: ErrorResponse) : Exception(body.message)

/** No usable answer: the request failed on the way or the error body could not be read. */
class NetworkException(cause: Throwable) : Exception(cause)

object ErrorUnwrapper {
    private val adapter = Moshi.Builder().build().adapter(ErrorResponse::class.java)

    /** Reads the error body of [exception] into a [ServerException], else a [NetworkException]. */
    fun unwrap(exception: HttpException): Exception {
        val body = try {
            exception.response()?.errorBody()?.string()?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
        return if (body?.code != null) ServerException(exception.code(), body) else NetworkException(exception)
    }
}
