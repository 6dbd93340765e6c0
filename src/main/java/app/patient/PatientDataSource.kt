/*
 * Declares three suspending calls for the patient detail screens: load a patient's detail, read an
 * event's lineups, and send recommendation feedback.
 */
package app.patient

import com.calnovex.provider.models.LineupResponse
import com.calnovex.provider.models.PatientDetail

/** The patient detail screens' data: the patient's summary and recommendation feedback. */
interface PatientDataSource {
    /**
     * The result is nullable, so callers must cope with no detail.
     */
    suspend fun getPatientDetail(providerId: String, patientId: String, forceRefresh: Boolean): PatientDetail?

    suspend fun getLineups(providerId: String, patientId: String, eventId: String): LineupResponse

    suspend fun submitRecommendationFeedback(
        providerId: String,
        patientId: String,
        eventId: String,
        feedback: Map<String, Any>
    )
}
