/*
 * Declares the Retrofit suspend endpoints a provider client uses to work with patients, schedules,
 * questionnaire events, surveys, tickets, chart notes, its Android config and its push token.
 * Retrofit builds the implementation from this interface (see ServiceFactory), so each method's
 * annotations define the request and its return type is parsed by the installed converter. @Path
 * arguments fill the URL template, and nullable @Query arguments passed as null are left out of
 * the URL. Several GETs also send CacheResponse and UseLocalCache headers; this interface only
 * sets their values.
 */
package api

import com.calnovex.models.questionnaire.PatchQuestionnaireRequest
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireResponseV2
import com.calnovex.models.questionnaire.question.QueryQuestionResponse
import com.calnovex.provider.models.ConfigResponse
import com.calnovex.provider.models.LineupResponse
import com.calnovex.provider.models.PatchTicketRequest
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.PatientResponse
import com.calnovex.provider.models.Ticket
import com.calnovex.provider.models.UpdateFcmTokenRequest
import com.calnovex.provider.models.chart.ChartNotesResponse
import com.calnovex.provider.models.request.EnrollPatientRequest
import com.calnovex.provider.models.request.EventReminderRequest
import com.calnovex.provider.models.request.PatientMessageRequest
import com.calnovex.provider.models.request.ScheduleEventRequest
import com.calnovex.provider.models.request.ScheduleUpdateRequest
import com.calnovex.provider.models.request.SendQuestionnaireRequest
import com.calnovex.provider.models.request.support.ContactSupportRequest
import com.calnovex.provider.models.response.EnrollPatientResponse
import com.calnovex.provider.models.response.GetAllProviderResponse
import com.calnovex.provider.models.response.GetProviderTicketResponse
import com.calnovex.provider.models.response.ScheduleEventResponse
import com.calnovex.provider.models.survey.SurveyHandoffResponse
import com.calnovex.provider.models.survey.SurveyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProviderApi {

    /**
     * With no declared return type the call yields Unit and any response body is ignored, while a
     * non-2xx status still throws an HttpException.
     */
    @DELETE("/provider/{providerId}/patient/{patientId}/schedule/{scheduleId}")
    suspend fun deleteSchedule(
        @Path("providerId") providerId: String,
        @Path("patientId") patientId: String,
        @Path("scheduleId") scheduleId: String
    )

    /**
     * Returns the patient's PatientDetail as parsed from the PATCH response body.
     */
    @PATCH("/provider/{providerId}/patient/{patientId}/schedule/{scheduleId}")
    suspend fun updateSchedule(
        @Path("providerId") providerId: String,
        @Path("patientId") patientId: String,
        @Path("scheduleId") scheduleId: String,
        @Body updateRequest: ScheduleUpdateRequest
    ): PatientDetail

    /**
     * Posts to the same /message path as sendPatientMessage, and only the body type differs; the
     * Any result holds Moshi's generic maps and lists.
     */
    @POST("/provider/{provider}/patient/{patientId}/message")
    suspend fun sendQuestionnaire(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Body request: SendQuestionnaireRequest
    ): Any

    /**
     * With no leading slash, this path resolves under the base URL's own path, not the host root.
     */
    @POST("provider/{provider}/support")
    suspend fun contactSupport(
        @Path("provider") providerId: String, @Body supportRequest: ContactSupportRequest
    ): Any

    @PATCH("provider/{providerId}/patient/{patientId}/recommendation/{recommendationId}")
    suspend fun submitRecommendationFeedback(
        @Path("providerId") providerId: String,
        @Path("patientId") patientId: String,
        @Path("recommendationId") recommendationId: String,
        @Body feedbackMap: Map<String, @JvmSuppressWildcards Any>
    ): Response<Unit>

    /**
     * The reminder body is posted for one patient, and the reply comes back as untyped Moshi
     * values.
     */
    @POST("/provider/{provider}/patient/{patientId}/reminder")
    suspend fun sendEventReminder(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Body request: EventReminderRequest
    ): Any

    /**
     * Posting to the provider's patient collection creates the enrollment and returns
     * EnrollPatientResponse.
     */
    @POST("/provider/{provider}/patient")
    suspend fun enrollPatient(
        @Path("provider") providerId: String,
        @Body request: EnrollPatientRequest
    ): EnrollPatientResponse

    /**
     * Creates a survey for the patient, and the returned SurveyHandoffResponse is the only output.
     */
    @POST("/provider/{provider}/patient/{patient}/survey")
    suspend fun createSurvey(
        @Path("provider") providerId: String,
        @Path("patient") patientId: String,
        @Body request: SurveyRequest
    ): SurveyHandoffResponse

    /**
     * Creates a scheduled event, and the one it adds can later be changed or removed through
     * updateSchedule and deleteSchedule.
     */
    @POST("/provider/{provider}/patient/{patientId}/schedule")
    suspend fun scheduleEvent(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Body request: ScheduleEventRequest
    ): ScheduleEventResponse

    /**
     * The platform is fixed in the path, so this only fetches the Android config.
     */
    @GET("/provider/{providerId}/config/android")
    suspend fun getConfig(
        @Path("providerId") providerId: String
    ): ConfigResponse

    /**
     * Not scoped by provider id; the request body alone identifies what to update.
     */
    @POST("/provider/auth/update")
    suspend fun updateFcmToken(
        @Body request: UpdateFcmTokenRequest
    ): Any

    /**
     * Shares the /provider/{providerId}/{type} template with getPatients, where type picks the
     * collection. Pages of up to 500 are requested, and next is a cursor that is dropped from the
     * URL when null, as on the first page.
     */
    @GET("/provider/{providerId}/{type}")
    suspend fun  getLineups(
        @Path("providerId") providerId: String,
        @Path("type") type: String = "lineup",
        @Query("profile") profileId: String? = null,
        @Query("limit") limit: Int = 500,
        @Query("next") next: String?,
        @Header("CacheResponse") cacheApiResponse: Boolean = true,
        @Header("UseLocalCache") useLocalCache: Boolean = false
    ): LineupResponse

    /**
     * encoded = true inserts eventId into the path as given, with no percent-encoding, so the
     * caller must encode it first.
     */
    @GET("/provider/{provider}/patient/{patient}/event/{event}")
    suspend fun getEvent(
        @Path("provider") providerId: String,
        @Path("patient") patientId: String,
        @Path(value = "event", encoded = true) eventId: String,
    ): QnnaireEvent<Any>

    /**
     * Relative path, like contactSupport; handoff_token is sent exactly as given, and it and auth
     * are omitted when null.
     */
    @GET("user/{patient}/event")
    suspend fun getRemainingEventList(
        @Path("patient") patientId: String,
        @Query(value = "handoff_token", encoded = true) handOffToken: String?,
        @Query("auth") auth: String?,
        @Query("type") type: String = "questionnaire",
    ): QuestionnaireResponseV2

    /**
     * Uses the same handoff_token and auth query pair as getRemainingEventList, but this path is
     * rooted at the host.
     */
    @PATCH("/user/{patientId}/event/{eventId}")
    suspend fun updateQuestionnaireEvent(
        @Path("patientId") patientId: String,
        @Path("eventId") eventId: String,
        @Query(value = "handoff_token", encoded = true) handOffToken: String?,
        @Query("auth") auth: String?,
        @Body request: PatchQuestionnaireRequest
    ): QnnaireEvent<Any>

    /**
     * Leaving exclude and include null omits them and requests the summary without those filters.
     */
    @GET("/provider/{provider}/patient/{patientId}/summary")
    suspend fun getPatientSummary(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Query("exclude") exclude: String?,
        @Query("include") include: String?
    ): PatientDetail

    /**
     * Same template and paging as getLineups, with type defaulting to "patient".
     */
    @GET("/provider/{providerId}/{type}")
    suspend fun getPatients(
        @Path("providerId") providerId: String,
        @Path("type") type: String = "patient",
        @Query("limit") limit: Int = 500,
        @Query("next") next: String?,
        @Header("CacheResponse") cacheApiResponse: Boolean = true,
        @Header("UseLocalCache") useLocalCache: Boolean = false
    ): PatientResponse

    /**
     * The argument userId fills the path segment named auth.
     */
    @GET("/user/{auth}/provider")
    suspend fun getAllProviders(
        @Path("auth") userId: String,
        @Header("CacheResponse") cacheApiResponse: Boolean = true,
        @Header("UseLocalCache") useLocalCache: Boolean = false
    ): GetAllProviderResponse

    /**
     * The nullable auth fills a path segment, and Retrofit rejects a null path value; the auth
     * query carries patientId, and handoff_token is required.
     */
    @GET("/user/{auth}/query/{path}")
    suspend fun queryQuestion(
        @Path("auth") auth: String?,
        @Path("path") path: String,
        @Query("param") param: String?,
        @Query("auth") patientId: String?,
        @Query(value = "handoff_token", encoded = true) handOffToken: String
    ): QueryQuestionResponse

    /**
     * Lists the provider's tickets, with the same caching headers as the other GETs.
     */
    @GET("/provider/{providerId}/ticket")
    suspend fun getProviderTickets(
        @Path("providerId") providerId: String,
        @Header("CacheResponse") cacheApiResponse: Boolean = true,
        @Header("UseLocalCache") useLocalCache: Boolean = false
    ): GetProviderTicketResponse

    /**
     * PATCHes one ticket under a patient and returns the updated Ticket.
     */
    @PATCH("/provider/{provider}/patient/{patientId}/ticket/{ticketId}")
    suspend fun updateTicket(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Path("ticketId") ticketId: String,
        @Body request: PatchTicketRequest
    ): Ticket

    /**
     * Sits under /ctc rather than /provider; the three flags default to true, and a null flag is
     * left out of the query.
     */
    @GET("/ctc/{provider}/patient/{patient}")
    suspend fun getChartNotes(
        @Path("provider") providerId: String,
        @Path("patient") patientId: String,
        @Query("questionnaire") questionnaire: Boolean? = true,
        @Query("survey") survey: Boolean? = true,
        @Query("score") score: Boolean? = true,
        @Header("CacheResponse") cacheApiResponse: Boolean = true,
        @Header("UseLocalCache") useLocalCache: Boolean = false
    ): ChartNotesResponse

    /**
     * Shares its endpoint with sendQuestionnaire and sends a PatientMessageRequest body.
     */
    @POST("/provider/{provider}/patient/{patientId}/message")
    suspend fun sendPatientMessage(
        @Path("provider") providerId: String,
        @Path("patientId") patientId: String,
        @Body request: PatientMessageRequest
    ): Any
}
