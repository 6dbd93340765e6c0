/*
 * Retrofit interface that posts a file together with nine form fields as one multipart request,
 * and ignores the response body.
 */
package app.fetch

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadApi {
    /**
     * Retrofit adds the parts to the body in parameter order. Posting to "." sends the request to
     * the Retrofit base URL itself, so the target depends on how that instance was built.
     */
    @Multipart
    @POST(".")
    suspend fun postFormData(
        @Part key: MultipartBody.Part,
        @Part policy: MultipartBody.Part,
        @Part signature: MultipartBody.Part,
        @Part credential: MultipartBody.Part,
        @Part algorithm: MultipartBody.Part,
        @Part date: MultipartBody.Part,
        @Part acl: MultipartBody.Part,
        @Part mime: MultipartBody.Part,
        @Part security: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): Response<Void>
}
