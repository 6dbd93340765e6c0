/*
 * Retrofit interface that asks the server for an upload target for a user and returns it as an
 * UploadUrl.
 */
package app.fetch

import com.calnovex.utils.network.UploadUrl
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UploadUrlApi {
    /**
     * Because encoded = true is set, mime and handoff_token go into the query exactly as given, so
     * callers must encode them first. Retrofit URL-encodes the other values.
     */
    @GET("/user/{patientId}/upload")
    suspend fun requestUploadUrl(
        @Path("patientId") patientId: String,
        @Query("type") type: String,
        @Query(value = "mime", encoded = true) mime: String,
        @Query("auth") auth: String,
        @Query(value = "handoff_token", encoded = true) handOffToken: String,
    ): UploadUrl
}
