package app.navstate

import com.calnovex.provider.models.PatientDetail

/**
 * Equality and copy cover all three fields. shouldRefresh may be null as well as true or false.
 */
data class PatientDetailNavState(
    val detailItems: List<PatientSurveyItem>,
    val patientDetail: PatientDetail,
    val shouldRefresh: Boolean?,
) : NavState()
