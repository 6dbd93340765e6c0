package app.patient.remote

import api.ProviderApi
import app.fetch.FetchPolicy
import app.fetch.fetchWithStrategy
import com.calnovex.core.models.AndroidUpdateInfo
import com.calnovex.provider.models.response.GetAllProviderResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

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
}
