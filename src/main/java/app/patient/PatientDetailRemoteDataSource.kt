package app.patient

import api.ProviderApi
import com.calnovex.provider.models.LineupResponse
import com.calnovex.provider.models.PatientDetail
import kotlinx.coroutines.async
import retrofit2.HttpException
import kotlinx.coroutines.coroutineScope

class PatientDetailRemoteDataSource(private val apiService: ProviderApi): PatientDataSource {

    override suspend fun getLineups(providerId: String, patientId: String, eventId: String): LineupResponse {
        return apiService.getLineups(providerId, eventId, patientId, next = null)
    }

    override suspend fun submitRecommendationFeedback(
        providerId: String,
        patientId: String,
        eventId: String,
        feedback: Map<String, Any>
    ) {
        // A non-2xx reply comes back as a Response, not an exception: it is raised here.
        val response = apiService.submitRecommendationFeedback(providerId, patientId, eventId, feedback)
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun getPatientDetail(
        providerId: String,
        patientId: String,
        forceRefresh: Boolean
    ): PatientDetail {
        // Both summary requests run concurrently. If either fails, coroutineScope cancels the
        // other and rethrows the error.
        return coroutineScope {
            val bodyDeferred = async { apiService.getPatientSummary(providerId, patientId, "content", null) }
            val mediaDeferred = async { apiService.getPatientSummary(providerId, patientId, null, "content") }
            val body = bodyDeferred.await()
            val media = mediaDeferred.await()
            // The result is the first response with its content replaced by the second response's
            // content. forceRefresh is not used.
            body.copy(content = media.content)
        }
    }
}
