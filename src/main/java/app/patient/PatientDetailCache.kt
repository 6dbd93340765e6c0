/*
 * Keeps patient details in an in-memory map keyed by provider and patient id. The repository in
 * this document uses it as its cache and guards every access with a mutex, because the map itself
 * is a plain mutable map.
 */
package app.patient

import com.calnovex.provider.models.LineupResponse
import com.calnovex.provider.models.PatientDetail

class PatientDetailCache: PatientDataSource {

    private val cacheMap = mutableMapOf<String, PatientDetail>()

    fun put(providerId: String, patientId: String, value: PatientDetail) {
        // Joins the two ids with a colon, so provider p1 and patient 42 give the key p1:42.
        val key = "$providerId:$patientId"
        cacheMap[key] = value
    }

    /**
     * Ignores forceRefresh; a miss returns null, which the repository treats as a reason to fetch
     * remotely.
     */
    override suspend fun getPatientDetail(
        providerId: String,
        patientId: String,
        forceRefresh: Boolean
    ): PatientDetail? {
        val key = "$providerId:$patientId"
        return cacheMap[key]
    }

    override suspend fun getLineups(
        providerId: String,
        patientId: String,
        eventId: String
    ): LineupResponse {
        TODO("Not yet implemented")
    }

    override suspend fun submitRecommendationFeedback(
        providerId: String,
        patientId: String,
        eventId: String,
        feedback: Map<String, Any>
    ) {
        TODO("Not yet implemented")
    }


}
