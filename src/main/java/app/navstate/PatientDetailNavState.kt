/*
 * Navigation state carrying a patient's detail items and detail record, with a nullable refresh
 * flag; data class gives value equality.
 */
package app.navstate

import app.dashboard.items.DetailItem
import com.calnovex.provider.models.PatientDetail

data class PatientDetailNavState(
    val detailItems: List<DetailItem>,
    val patientDetail: PatientDetail,
    val shouldRefresh: Boolean?,
) : NavState()
