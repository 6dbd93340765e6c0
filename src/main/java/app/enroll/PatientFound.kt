/*
 * Enrollment success state carrying the patients returned by the server.
 */
package app.enroll

import com.calnovex.provider.models.response.EnrollPatientResponse

class PatientFound(
    val patientDetail: List<EnrollPatientResponse.Patient>
) : EnrollPatientState()
