/*
 * Holds the identifiers a patient-detail screen is opened with, plus a mutable loaded patient.
 * equals, hashCode and toString are all built from the five constructor values only.
 */
package app.navstate

import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.Patient
import com.calnovex.provider.models.QnnaireProgress

class PatientDetailStore(
    val doctor: Doctor?,
    val patientId: String?,
    val providerId: String?,
    val nextSchedule: Long?,
    val qnnaireStatus: QnnaireProgress.QnnaireStatus
) {
    /**
     * Left out of equals and hashCode, so stores that differ only in patient compare equal.
     */
    var patient: Patient? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatientDetailStore) return false

        if (doctor != other.doctor) return false
        if (patientId != other.patientId) return false
        if (providerId != other.providerId) return false
        if (nextSchedule != other.nextSchedule) return false
        return qnnaireStatus == other.qnnaireStatus
    }

    /**
     * True only when doctor is set and both ids are non-null and non-blank; a patientId of "  "
     * gives false.
     */
    fun isReadyToLoad() = doctor != null &&
            patientId != null &&
            patientId.isNotBlank() &&
            providerId != null &&
            providerId.isNotBlank()

    /**
     * Uses the same five values as equals, with null adding 0, so equal stores hash alike.
     */
    override fun hashCode(): Int {
        var result = doctor?.hashCode() ?: 0
        result = 31 * result + (patientId?.hashCode() ?: 0)
        result = 31 * result + (providerId?.hashCode() ?: 0)
        result = 31 * result + (nextSchedule?.hashCode() ?: 0)
        result = 31 * result + qnnaireStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "PatientDetailStore(doctor=$doctor, patientId=$patientId, providerId=$providerId, nextSchedule=$nextSchedule, qnnaireStatus=$qnnaireStatus)"
    }
}
