/*
 * Home-screen state for one selected doctor profile, carrying the doctor, two update flags,
 * optional update data and a survey flag, all exposed read-only.
 */
package app.messaging

import app.update.UpdateData
import com.calnovex.core.models.Doctor

class DoctorState(val doctor: Doctor, private val updateNeededFlag: Boolean, private val updateRequired: Boolean, val updateInfo: UpdateData?, private val surveyRequired: Boolean) : HomeState() {
    val isSurveyRequired: Boolean
        get() = surveyRequired
    val isUpdateRequired: Boolean
        get() = updateRequired

    val isUpdateNeeded: Boolean
        get() = updateNeededFlag

}
