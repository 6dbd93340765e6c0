package app.enroll

/** Where an enrol request stands: sent, refused or failed, or [PatientFound] with the enrolled patient. */
abstract class EnrollPatientState

object EnrollLoading : EnrollPatientState()

object EnrollFailed : EnrollPatientState()
