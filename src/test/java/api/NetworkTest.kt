/*
 * Runs the services of the app's network module against a local ProviderStubServer and inspects
 * what they put on the wire. setUp starts the server, which also registers its base URL in Koin,
 * then builds the network module. Each test signs in through signIn, which stores the token and
 * user id in ProviderSession, and only then calls the API. The koin, session and api getters
 * resolve from the global Koin context on every use, so they see whatever modules the latest
 * sign-in loaded. tearDown stops Koin before the server, so the next test starts from an empty
 * context.
 */
package api

import androidx.test.core.app.ApplicationProvider
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.fetch.UploadApi
import app.fetch.UploadUrlApi
import app.provider.ProviderSession
import com.calnovex.provider.ProviderApplication
import com.calnovex.provider.models.request.EnrollPatientRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.ProviderStubServer

/** The services as app.di3.networkModule builds them, against the stand-in server (stubs/). */
@RunWith(AndroidJUnit4::class)
class NetworkTest {
    private lateinit var server: ProviderStubServer
    /**
     * A getter rather than a stored value, so each read goes to the Koin context current at that
     * moment, including modules that signIn loads after setUp.
     */
    private val koin get() = GlobalContext.get()
    private val session get() = koin.get<ProviderSession>()
    private val api get() = koin.get<ProviderApi>()

    @Before
    fun setUp() {
        // The server and the app's base-URL setting; then what sign-in loads.
        server = startStandInServer()
        // Must run after startStandInServer, whose Koin module supplies the server's URL under the
        // name baseUrl.
        ApplicationProvider.getApplicationContext<ProviderApplication>().createNetworkModule()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun feedback(provider: String = "prov-1", patient: String = "pt-1") = runBlocking {
        // raw() gives the OkHttp response, whose request is the request as actually sent, so tests
        // can read the headers that interceptors added.
        api.submitRecommendationFeedback(provider, patient, "rc-1", mapOf("c1" to "helpful")).raw()
    }

    @Test
    fun loginTokenAndAppHeadersAreSentOnProviderCalls() {
        val token = signIn().jwt
        // The status check runs inside also, so the request is only inspected after a 200 answer.
        val sent = feedback().also { assertEquals(200, it.code) }.request
        assertEquals("Bearer $token", sent.header("Authorization"))
        assertTrue(sent.header("x-app")!!.startsWith("exampleapp-client"))
        assertTrue(sent.header("User-Agent")!!.endsWith("Calnovex Provider"))
    }

    @Test
    fun tokenNearExpiryIsRefreshedBeforeTheCall() {
        // token_seconds sets the lifetime of the tokens the server issues: the first login gets a
        // 3 s token, and the refresh that follows gets a long one.
        server.state()["token_seconds"] = 3L
        val jwt = signIn()
        server.state()["token_seconds"] = 3600L
        // Wait until 1 of its 3 seconds is left (< 40 %): still valid at the server.
        Thread.sleep(maxOf(0L, (jwt.payload.issuedAt + 2) * 1000 - System.currentTimeMillis() + 50))
        // For example, with issuedAt at 100 s the sleep ends at about 102.05 s, so the token is
        // still valid but nearly spent. The call must refresh it first: the stored token changes,
        // and the header carries the new one.
        val sent = feedback().also { assertEquals(200, it.code) }.request
        assertNotEquals(jwt.jwt, session.getToken())
        assertEquals("Bearer ${session.getToken()}", sent.header("Authorization"))
    }

    @Test
    fun forbiddenAnswerLogsOut() {
        signIn()
        // The server answers 403 for this provider and patient pair, and the session must then
        // hold neither a token nor a user id.
        assertEquals(403, feedback("prov-2", "pt-3").code)
        assertNull(session.getToken())
        assertNull(session.getUserId())
    }

    @Test
    fun enrolledPatientIsListed() = runBlocking<Unit> {
        signIn()
        api.enrollPatient("prov-1", EnrollPatientRequest(listOf(
            EnrollPatientRequest.Batch("Ada Lovelace", "ada@example.com", null))))
        // next = null asks for the first page, and the enrolled email must appear among its
        // patients.
        val patients = api.getPatients("prov-1", next = null).patient
        assertTrue(patients.any { it.email == "ada@example.com" })
    }

    @Test
    fun uploadUrlThenMultipartUpload() = runBlocking<Unit> {
        signIn()
        // The server returns the signed form fields that the multipart post below has to echo
        // back.
        val url = koin.get<UploadUrlApi>().requestUploadUrl("pt-1", "image", "image/png", "pt-1", "ho-ev1")
        fun part(name: String, value: String) = MultipartBody.Part.createFormData(name, value)
        val bytes = byteArrayOf(1, 2, 3, 4)
        // Each signed field goes as its own form part, and the file goes last under the name file.
        val response = koin.get<UploadApi>().postFormData(
            part("key", url.key), part("Policy", url.policy), part("X-Amz-Signature", url.signature),
            part("X-Amz-Credential", url.credential), part("X-Amz-Algorithm", url.algorithm),
            part("X-Amz-Date", url.date), part("acl", url.acl), part("Content-Type", "image/png"),
            part("X-Amz-Security-Token", url.security),
            MultipartBody.Part.createFormData("file", "a.png", bytes.toRequestBody("image/png".toMediaType()))
        )
        assertTrue(response.isSuccessful)
        // The server records each upload under its key, and the four bytes sent must show up as a
        // size of 4.
        assertEquals(4L, (server.state()["uploads"] as Map<*, *>)[url.key].let { (it as Map<*, *>)["size"] })
    }
}
