package app.messages

import app.navstate.PatientDetailStore

/**
 * Elements are untyped and must be cast by callers.
 */
class PatientItemList(
        val itemList: List<*>,
        patientSharedStore: PatientDetailStore
) : ListItem(patientSharedStore)
