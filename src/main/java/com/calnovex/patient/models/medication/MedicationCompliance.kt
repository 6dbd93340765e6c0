/*
 * Pairs a medication with its optional compliance entries; equals and hashCode use only the
 * medication, so two objects for the same medication id compare equal whatever their compliance
 * lists.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonClass
import compliance.Compliance

@JsonClass(generateAdapter = true)
class MedicationCompliance(
        val medication: Medication,
        var compliance: List<Compliance>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MedicationCompliance

        if (medication != other.medication) return false

        return true
    }

    override fun hashCode(): Int {
        return medication.hashCode()
    }
}
