package app.patient.remote

import api.ProviderApi
import app.fetch.FetchPolicy
import app.fetch.fetchWithStrategy
import com.calnovex.core.models.AndroidUpdateInfo
import com.calnovex.provider.models.Patient
import com.calnovex.provider.models.ProfileSummary
import com.calnovex.provider.models.response.GetAllProviderResponse
import com.calnovex.provider.models.response.GetProviderTicketResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * What the home screens read from the server: the signed-in user's providers and profiles, and
 * the Android version config of a provider.
 */
class HomeDataSource(private val apiService: ProviderApi) {

    /** GET user/{userId}/provider, from the cache or the network as [fetchPolicy] says. */
    fun getProviderProfiles(userId: String, fetchPolicy: FetchPolicy): Flow<GetAllProviderResponse> =
        fetchWithStrategy(
            fetchPolicy,
            { apiService.getAllProviders(userId, useLocalCache = true) },
            { apiService.getAllProviders(userId) }
        ).filterNotNull()

    /** The update section of GET provider/{providerId}/config/android. */
    suspend fun getAndroidUpdateInfo(providerId: String): AndroidUpdateInfo =
        apiService.getConfig(providerId).update

    /** Every page of GET provider/{providerId}/{type} (the lineup: patients with a next schedule) of one profile. */
    suspend fun getProfileTickets(providerId: String, profileId: String?, type: String): PatientProfileTickets {
        val patients = mutableListOf<Patient>()
        val profileTicketMap = mutableMapOf<String, Boolean>()
        var next: String? = null
        do {
            val page = apiService.getLineups(providerId, type, profileId, next = next)
            patients.addAll(page.patients)
            page.profile.forEach { profileTicketMap[it.id] = it.takesTickets() }
            next = page.next
        } while (next != null)
        return PatientProfileTickets(patients, profileTicketMap)
    }

    /** The provider's patients, one emission per page of GET provider/{providerId}/patient. */
    fun getPatients(providerId: String): Flow<PatientProfileTickets> = flow {
        var next: String? = null
        do {
            val page = apiService.getPatients(providerId, next = next)
            emit(PatientProfileTickets(page.patient, page.profile.associate { it.id to it.takesTickets() }))
            next = page.next
        } while (next != null)
    }

    /** GET provider/{providerId}/ticket: the ticket categories and the provider's tickets. */
    fun getTickets(providerId: String, fetchPolicy: FetchPolicy): Flow<GetProviderTicketResponse> =
        fetchWithStrategy(
            fetchPolicy,
            { apiService.getProviderTickets(providerId, useLocalCache = true) },
            { apiService.getProviderTickets(providerId) }
        ).filterNotNull()

    // A profile with the "reach_out" feature takes tickets from its patients
    private fun ProfileSummary.takesTickets() = feature?.any { it.id == "reach_out" } == true
}
