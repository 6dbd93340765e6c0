/*
 * Holds one fetch result: patients plus a per-profile reach_out flag.
 */
package app.patient.remote

import com.calnovex.provider.models.Patient

class PatientProfileTickets(
    val patients: List<Patient>,
    val profileTicketMap: Map<String, Boolean>
)
