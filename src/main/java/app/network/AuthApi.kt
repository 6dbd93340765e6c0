/*
 * Declares authentication endpoints as suspending POST calls. Each request body is serialized by
 * the client's converter. Calls that need a token take the whole Authorization header value from
 * the caller, so any scheme prefix must already be included.
 */
package app.network

import com.calnovex.auth.request.ForgotPasswordRequest
import com.calnovex.auth.request.LoginRequest
import com.calnovex.auth.request.SetPasswordRequest
import com.calnovex.auth.request.VerifyMfaRequest
import com.calnovex.auth.response.JwtResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {

  @POST("/provider/auth/login")
  suspend fun login(@Body credential: LoginRequest): JwtResponse

  @POST("/provider/auth/mfa")
  suspend fun verifyMfa(@Header("Authorization") authorization: String,
                        @Body mfaReq: VerifyMfaRequest
  ): JwtResponse

  /**
   * This path has no leading slash, so Retrofit resolves it against the base URL's path. The other
   * paths resolve from the host root. The two give the same URL only when the base URL has no
   * path.
   */
  @POST("provider/auth/password")
  suspend fun setPassword(@Header("Authorization") authorization: String,
                          @Body request: SetPasswordRequest
  ): JwtResponse

  /**
   * Because the return type is Any, the response is converted into untyped values rather than a
   * model class.
   */
  @POST("/provider/auth/reset")
  suspend fun forgotPassword(@Body credential: ForgotPasswordRequest): Any

  @POST("/provider/auth/refresh")
  suspend fun refreshToken(@Header("Authorization") authorization: String): JwtResponse

}
