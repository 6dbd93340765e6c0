package app.patient.remote

import api.ProviderApi
import app.logging.AppLog
import com.calnovex.provider.models.chart.ChartNotesResponse

/**
 * The patient's chart notes (GET /ctc/{provider}/patient/{patient}); null when they can't be read,
 * so the summary still loads without them.
 */
class CtcDetailRepository(private val apiService: ProviderApi) {

    suspend fun getCtcDetail(providerId: String, patientId: String): ChartNotesResponse? =
        try {
            apiService.getChartNotes(providerId, patientId)
        } catch (e: Exception) {
            AppLog.logException(e, "Chart notes could not be fetched")
            null
        }
}
