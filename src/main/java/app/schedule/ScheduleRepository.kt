/*
 * Forwards slot fetching and event scheduling to ScheduleRemoteDataSource unchanged, adding no
 * caching or mapping of its own.
 */
package app.schedule

import app.fetch.FetchPolicy
import com.calnovex.provider.models.request.ScheduleEventRequest

class ScheduleRepository(private val remoteDataSource: ScheduleRemoteDataSource) {
    fun fetchSlots(providerId: String, fetchPolicy: FetchPolicy) =
        remoteDataSource.fetchSlots(providerId, fetchPolicy)

    /**
     * Stays suspend because the remote call it wraps suspends.
     */
    suspend fun scheduleEvent(providerId: String, scheduleId: String, request: ScheduleEventRequest) =
        remoteDataSource.scheduleEvent(providerId, scheduleId, request)
}
