package app.enrollpatient

import api.ProviderApi
import app.fetch.FetchPolicy
import app.fetch.fetchWithStrategy
import com.calnovex.provider.models.request.EnrollPatientRequest
import com.calnovex.provider.models.response.EnrollPatientResponse
import com.calnovex.provider.models.response.GetAllProviderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The server calls of enrolment: the user's providers and profiles, and the enrol request. */
class PatientService(private val apiService: ProviderApi) {

    /** GET user/{userId}/provider, from the cache or the network as [fetchPolicy] says. */
    fun fetchProviders(userId: String, fetchPolicy: FetchPolicy): Flow<GetAllProviderResponse> =
        fetchWithStrategy(
            fetchPolicy,
            { apiService.getAllProviders(userId, useLocalCache = true) },
            { apiService.getAllProviders(userId) }
        ).filterNotNull()

    /** POST provider/{providerId}/patient. */
    suspend fun enrollPatient(providerId: String, request: EnrollPatientRequest): EnrollPatientResponse =
        apiService.enrollPatient(providerId, request)
}
