/*
 * Pairs one patient with the provider (doctor) linked to them.
 */
package app.messaging

import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.Patient

data class PatientWithProvider(
    val patient: Patient,
    val provider: Doctor
)
