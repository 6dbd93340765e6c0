package app.schedule

import app.fetch.ContentFetcher
import app.fetch.FetchPolicy
import api.ProviderApi
import com.calnovex.provider.models.request.ScheduleEventRequest

class ScheduleRemoteDataSource(private val apiService: ProviderApi) : ScheduleService {
    /**
     * fetchPolicy goes to ContentFetcher with both calls; they call the same endpoint and differ
     * only by fromNetwork = true.
     */
    override suspend fun fetchSlots(providerId: String, fetchPolicy: FetchPolicy) =
        ContentFetcher.fetchWithStrategy(
            fetchPolicy,
            networkCall = { apiService.getAllProviders(providerId, fromNetwork = true) },
            localCall = { apiService.getAllProviders(providerId) })

    override suspend fun scheduleEvent(providerId: String, scheduleId: String, request: ScheduleEventRequest) =
        apiService.scheduleEvent(providerId, scheduleId, request)
}
