package app.patient

import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.provider.models.PatientDetail

/** One of the patient's events as GET .../patient/{patient}/event/{event} gives it. */
typealias ResearchResultWrapper = QnnaireEvent<Any>

/** The patient detail screens' data: the patient's summary and recommendation feedback. */
interface PatientDataSource {
    suspend fun getPatientDetail(providerId: String, patientId: String, forceRefresh: Boolean): PatientDetail?

    suspend fun getLineups(providerId: String, patientId: String, eventId: String): ResearchResultWrapper

    suspend fun submitRecommendationFeedback(
        providerId: String,
        patientId: String,
        eventId: String,
        feedback: Map<String, Any>
    )
}
