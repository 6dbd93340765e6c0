/*
 * Turns provider API calls into patient data for the rest of the app. Single-patient and
 * patient-data lookups hand the caller's fetch policy to ContentFetcher, along with a cached call
 * and a network call. Two paging paths follow cursor-linked pages. One gathers every page into a
 * single PatientProfileTickets; the other emits one result per page as a flow. Both copy each
 * patient's first profile title onto the patient and flag the profiles that offer the reach_out
 * feature.
 */
package app.patient.remote

import api.ProviderApi
import app.fetch.ContentFetcher
import app.fetch.FetchPolicy
import com.calnovex.provider.models.ContentResponse
import com.calnovex.provider.models.Patient
import com.calnovex.provider.models.PatientResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class PatientRemoteDataSource(
    private val apiService: ProviderApi
) : PatientDataSource {

    override suspend fun fetchPatient(id: String, fetchPolicy: FetchPolicy): PatientResponse {
        // ContentFetcher receives the policy and both lambdas, which call the same endpoint and
        // differ only in useLocalCache.
        return ContentFetcher.fetchWithStrategy(
            fetchPolicy = fetchPolicy,
            cacheFetcher = { apiService.getProviderTickets(id, useLocalCache = true) },
            networkFetcher = { apiService.getProviderTickets(id) }
        )
    }

    override suspend fun fetchLineupPatients(
        providerId: String,
        profileId: String,
        lineupId: String
    ): PatientProfileTickets {
        val patients = mutableListOf<Patient>()
        val profileTicketMap = mutableMapOf<String, Boolean>()

        // Null on the first pass requests the first page. Each later pass uses the cursor from the
        // previous response, and a null cursor ends the loop.
        var nextCursor: String? = null

        // A page that fails ends the loop with the pages collected so far
        do {
            try {
                val response = apiService.getLineups(
                    providerId = providerId,
                    profileId = profileId,
                    next = nextCursor,
                    type = lineupId
                )

                // Patients are changed in place. Only the first profile id is matched, and a
                // missing match sets profileName to null. Patients with no profile ids keep
                // whatever name they had.
                response.patients.forEach { patient ->
                    val patientProfileId = patient.profileIds?.firstOrNull()
                    if (patientProfileId != null) {
                        val matchingProfile = response.profile
                            .firstOrNull { it.id == patientProfileId }
                        patient.profileName = matchingProfile?.title
                    }
                }

                patients.addAll(response.patients)

                // Collect profile ticket status
                response.profile.forEach { profile ->
                    val hasTicketFeature = profile.feature?.any { it.id == "reach_out" } ?: false
                    // Later pages overwrite earlier entries for the same id. If page one marks
                    // profile A true and page two lists A without reach_out, A ends up false.
                    profileTicketMap[profile.id] = hasTicketFeature
                }

                nextCursor = response.next
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops, instead of being logged
                // and treated like a failed page.
                if (e is CancellationException) throw e
                Timber.e(e)
                break
            }
        } while (nextCursor != null)

        // If the first page fails, this returns empty collections rather than throwing.
        return PatientProfileTickets(
            patients = patients,
            profileTicketMap = profileTicketMap
        )
    }

    override suspend fun fetchConfig(providerId: String?): ContentResponse? {
        return apiService.getConfig(providerId).content
    }

    override suspend fun observePatientsByProfile(
        providerId: String?,
        profileId: String
    ): Flow<PatientProfileTickets?> = flow {
        // An error on any page is only logged, and the flow completes after the pages it has
        // already emitted.
        try {
            var response = apiService.getPatients(
                providerId = providerId,
                profileId = profileId,
                next = null
            )

            // An empty page ends the flow, even if that response still carries a next cursor.
            while (response.patient.isNotEmpty()) {
                // If a page lists the same profile id twice, associateBy keeps the last one.
                val profileMap = response.profile.associateBy { it.id }

                response.patient.forEach { patient ->
                    val firstProfileId = patient.profileIds?.firstOrNull()
                    if (firstProfileId != null) {
                        val profile = profileMap[firstProfileId]
                        patient.profileName = profile?.title
                    }
                }

                // Unlike the batched path, each emission carries only this page's profiles, so a
                // merged view needs the maps combined across emissions.
                val profileTicketMap = profileMap
                    .mapValues { (_, profile) ->
                        profile.feature?.any { it.id == "reach_out" } == true
                    }

                emit(
                    PatientProfileTickets(
                        patients = response.patient,
                        profileTicketMap = profileTicketMap
                    )
                )

                val nextCursor = response.next
                if (nextCursor == null) break

                response = apiService.getPatients(
                    providerId = providerId,
                    profileId = profileId,
                    next = nextCursor
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Same cache/network split as fetchPatient, here using the fromCache flag on getPatientData.
     */
    override suspend fun fetchPatientData(packetId: String, fetchPolicy: FetchPolicy): PatientResponse {
        return ContentFetcher.fetchWithStrategy(
            fetchPolicy = fetchPolicy,
            cacheFetcher = { apiService.getPatientData(packetId, fromCache = true) },
            networkFetcher = { apiService.getPatientData(packetId) }
        )
    }
}
