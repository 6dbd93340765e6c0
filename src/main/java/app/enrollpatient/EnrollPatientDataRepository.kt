/*
 * Passes provider fetches and enrol requests straight to PatientService, adding no caching,
 * mapping or error handling of its own.
 */
package app.enrollpatient

import app.fetch.FetchPolicy
import com.calnovex.provider.models.request.EnrollPatientRequest
import com.calnovex.provider.models.response.EnrollPatientResponse
import com.calnovex.provider.models.response.GetAllProviderResponse
import kotlinx.coroutines.flow.Flow

/** What EnrollPatientViewModel reads and sends; every call goes to the [PatientService] as it is. */
class EnrollPatientDataRepository(private val service: PatientService) {

    fun fetchProviders(userId: String, fetchPolicy: FetchPolicy): Flow<GetAllProviderResponse> =
        service.fetchProviders(userId, fetchPolicy)

    /**
     * Suspends until the server answers; an exception from the call reaches the caller unchanged.
     */
    suspend fun enrollPatient(providerId: String, request: EnrollPatientRequest): EnrollPatientResponse =
        service.enrollPatient(providerId, request)
}
