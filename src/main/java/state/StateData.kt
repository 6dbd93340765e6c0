package state

import app.navstate.PatientDetailStore

/** What the remind-now states carry: the patient's store and the event to remind of. */
class StateData(private val sharedStore: PatientDetailStore, private val eventId: String) {
    fun sharedStore(): PatientDetailStore = sharedStore

    fun eventId(): String = eventId
}
