package app.patient

import com.calnovex.provider.models.PatientDetail
import com.calnovex.models.questionnaire.QnnaireEvent

/** One of the patient's events as GET .../patient/{patient}/event/{event} gives it. */
typealias ResearchResultWrapper = QnnaireEvent<Any>

/** Where the patient detail comes from: the server, the in-memory cache, or the repository over both. */
interface PatientDataSource {
    /** The patient's summary; null when a source does not hold it (the cache). */
    suspend fun getPatientDetail(providerId: String, patientId: String, forceRefresh: Boolean): PatientDetail?

    suspend fun getLineups(providerId: String, patientId: String, eventId: String): ResearchResultWrapper

    suspend fun submitRecommendationFeedback(providerId: String, patientId: String, eventId: String, feedback: Map<String, Any>)
}
