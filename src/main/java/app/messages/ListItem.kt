/*
 * Sealed base type that takes a PatientDetailStore but declares no members.
 */
package app.messages

import app.navstate.PatientDetailStore

sealed class ListItem(private val patientDetailStore: PatientDetailStore) {

}
