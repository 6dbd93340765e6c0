package app.messages

import app.navstate.PatientDetailStore

/**
 * Elements are untyped and must be cast by callers. The second ListItem argument is always null.
 */
class PatientItemList(
        val itemList: List<*>,
        patientSharedStore: PatientDetailStore
) : ListItem(patientSharedStore, null)
