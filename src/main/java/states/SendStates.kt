package states

import com.calnovex.core.models.Doctor

/** The send-message screen's state: the doctor writing and the patient written to. */
open class SendState(val doctor: Doctor, val patientId: String)

/** The form is shown for the doctor and patient. */
class ReadyState(doctor: Doctor, patientId: String) : SendState(doctor, patientId)

/** The message is being sent. */
class LoadingState(doctor: Doctor, patientId: String) : SendState(doctor, patientId)

/** The server took the message. */
class SentState(doctor: Doctor, patientId: String) : SendState(doctor, patientId)
