/*
 * Serves patient details from the cache first while refreshing them in the background. Misses and
 * forced refreshes go to the network, and their results are stored before being returned. Lineups
 * and feedback pass straight to the remote source.
 */
package app.patient

import com.calnovex.provider.models.LineupResponse
import com.calnovex.provider.models.PatientDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PatientDetailRepository(
    private val dataSource: PatientDetailRemoteDataSource,
    private val cacheSource: PatientDetailCache
) : PatientDataSource {

    /**
     * Created on first use by a background refresh; SupervisorJob keeps one failed refresh from
     * cancelling the others.
     */
    private val scope by lazy { createScope() }

    /**
     * Serializes cache reads and writes between callers and background refreshes.
     */
    private val cacheMutex = Mutex()

    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override suspend fun getPatientDetail(
        providerId: String,
        patientId: String,
        forceRefresh: Boolean
    ): PatientDetail {
        // The cache is read even when forceRefresh is set; the flag only decides below whether the
        // result is used.
        val cachedDetail = cacheMutex.withLock { cacheSource.getPatientDetail(providerId, patientId, forceRefresh) }
        if (cachedDetail != null && !forceRefresh) {
            // Serve the cached value and refresh it in the background
            // A failed refresh keeps the cached value (uncaught on this scope, it ended the app).
            scope.launch {
                runCatching { dataSource.getPatientDetail(providerId, patientId, forceRefresh) }
                    .onSuccess { cacheMutex.withLock { cacheSource.put(providerId, patientId, it) } }
            }
            return cachedDetail
        } else {
            // Reached on a miss or a forced refresh. A remote failure propagates to the caller and
            // leaves the cache untouched.
            val remoteDetail = dataSource.getPatientDetail(providerId, patientId, forceRefresh)
            cacheMutex.withLock { cacheSource.put(providerId, patientId, remoteDetail) }
            return remoteDetail
        }
    }

    override suspend fun getLineups(
        providerId: String,
        patientId: String,
        eventId: String
    ): LineupResponse {
        return dataSource.getLineups(providerId, patientId, eventId)
    }

    override suspend fun submitRecommendationFeedback(
        providerId: String,
        patientId: String,
        eventId: String,
        feedback: Map<String, Any>
    ) {
        // Feedback is never cached; it always goes to the remote source.
        return dataSource.submitRecommendationFeedback(providerId, patientId, eventId, feedback)
    }
}
