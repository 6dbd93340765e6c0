/*
 * Implements PatientDataSource by forwarding each call unchanged to a PatientRemoteDataSource,
 * with no caching, mapping or error handling of its own. Results, exceptions and flows come
 * straight from the remote source, so fetch policies, paging and per-page emissions behave exactly
 * as they do there.
 */
package app.patient.remote

import app.fetch.FetchPolicy
import com.calnovex.provider.models.ContentResponse
import com.calnovex.provider.models.PatientResponse
import kotlinx.coroutines.flow.Flow

class PatientRepository(
    private val remoteDataSource: PatientRemoteDataSource
) : PatientDataSource {

    override suspend fun fetchPatient(id: String, fetchPolicy: FetchPolicy): PatientResponse {
        return remoteDataSource.fetchPatient(id, fetchPolicy)
    }

    override suspend fun fetchLineupPatients(
        providerId: String,
        profileId: String,
        lineupId: String
    ): PatientProfileTickets {
        return remoteDataSource.fetchLineupPatients(providerId, profileId, lineupId)
    }

    override suspend fun fetchConfig(providerId: String?): ContentResponse? {
        return remoteDataSource.fetchConfig(providerId)
    }

    override suspend fun observePatientsByProfile(
        providerId: String?,
        profileId: String
    ): Flow<PatientProfileTickets?> {
        // The flow is returned as is and is built with flow, so no request is made until a caller
        // collects it.
        return remoteDataSource.observePatientsByProfile(providerId, profileId)
    }

    override suspend fun fetchPatientData(id: String, fetchPolicy: FetchPolicy): PatientResponse{
        return remoteDataSource.fetchPatientData(id, fetchPolicy)

    }
}
