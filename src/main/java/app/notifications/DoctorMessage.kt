/*
 * Carries a Doctor and a patient id as a ChatEvent subtype.
 */
package app.notifications

import com.calnovex.core.models.Doctor

class DoctorMessage(val doctor: Doctor, val patientId: String) : ChatEvent()
