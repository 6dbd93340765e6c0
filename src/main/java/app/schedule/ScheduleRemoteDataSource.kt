/*
 * Wraps ProviderApi for scheduling: slot fetching goes through fetchWithStrategy, while event
 * scheduling calls the API directly.
 */
package app.schedule

import app.fetch.fetchWithStrategy
import app.fetch.FetchPolicy
import api.ProviderApi
import com.calnovex.provider.models.request.ScheduleEventRequest

class ScheduleRemoteDataSource(private val apiService: ProviderApi) {
    /**
     * Both lambdas call getAllProviders with the same providerId and differ only in useLocalCache
     * = true; fetchWithStrategy gets them together with the FetchPolicy.
     */
    fun fetchSlots(providerId: String, fetchPolicy: FetchPolicy) =
        fetchWithStrategy(
            fetchPolicy,
            apiCallWithCache = { apiService.getAllProviders(providerId, useLocalCache = true) },
            apiCallNoCache = { apiService.getAllProviders(providerId) })

    suspend fun scheduleEvent(providerId: String, scheduleId: String, request: ScheduleEventRequest) =
        apiService.scheduleEvent(providerId, scheduleId, request)
}
