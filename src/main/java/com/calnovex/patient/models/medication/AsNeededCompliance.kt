/*
 * Holds one as-needed compliance entry for a medication at a given time, with per-time-of-day
 * counts in record, and defaults type and interval to daily.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonClass
import compliance.Compliance
import compliance.ComplianceInterval
import compliance.ComplianceType

@JsonClass(generateAdapter = true)
data class AsNeededCompliance(
    override val medication: String,
    override val type: ComplianceType = ComplianceType.AS_NEEDED_DAILY,
    override val time: Long,
    override val interval: ComplianceInterval = ComplianceInterval.DAILY,
    val record: Map<Medication.TimeOfDay, Int>?
) : Compliance()
