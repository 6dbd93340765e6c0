/*
 * Reads and writes MedicationDashboardResponse as a JSON object with the keys "medication",
 * "compliance" and "dose". Each key is handled by its own delegate adapter, built once from the
 * Moshi instance for the matching EventResponse-wrapped list type. fromJson collects values into
 * local variables while walking the object's names and builds the response only after the object
 * closes, so key order in the input does not matter. toJson forwards to writeDashboard, which
 * emits the keys in a fixed order.
 */
package com.calnovex.patient.models.response

import com.calnovex.patient.models.medication.AsNeededCompliance
import com.calnovex.patient.models.medication.Medication
import com.calnovex.patient.models.medication.ScheduledCompliance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MedicationDashboardResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MedicationDashboardResponse>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "medication",
        "compliance",
        "dose"
    )
    /**
     * Built from the fully parameterized type EventResponse<List<Medication>>, so the delegate
     * knows the element type it must decode.
     */
    private val medicationAdapter: JsonAdapter<EventResponse<List<Medication>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                EventResponse::class.java,
                Types.newParameterizedType(List::class.java, Medication::class.java)
            ), emptySet(), "medication"
        )
    private val scheduledComplianceAdapter:
            JsonAdapter<EventResponse<List<ScheduledCompliance>?>?> = moshi.adapter(
        Types.newParameterizedType(
            EventResponse::class.java,
            Types.newParameterizedType(List::class.java, ScheduledCompliance::class.java)
        ),
        emptySet(),
        "scheduledCompliance"
    )
    private val asNeededComplianceAdapter: JsonAdapter<EventResponse<List<AsNeededCompliance>?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                EventResponse::class.java,
                Types.newParameterizedType(List::class.java, AsNeededCompliance::class.java)
            ),
            emptySet(),
            "asNeededCompliance"
        )

    override fun toJson(writer: JsonWriter, value: MedicationDashboardResponse?) {
        writeDashboard(writer, value)
    }

    override fun fromJson(reader: JsonReader): MedicationDashboardResponse {
        // A key absent from the input leaves its variable null, and every constructor parameter
        // accepts null, so a missing section never fails parsing.
        var medication: EventResponse<List<Medication>?>? = null
        var scheduledCompliance: EventResponse<List<ScheduledCompliance>?>? = null
        var asNeededCompliance: EventResponse<List<AsNeededCompliance>?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> medication = medicationAdapter.fromJson(reader)
                1 -> scheduledCompliance =
                    scheduledComplianceAdapter.fromJson(reader)
                2 -> asNeededCompliance = asNeededComplianceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MedicationDashboardResponse(
            medication, scheduledCompliance,
            asNeededCompliance
        )
    }

    /**
     * Throws rather than writing JSON null for a null value; callers that need null output wrap
     * the adapter with nullSafe, as the message says.
     */
    fun writeDashboard(
        writer: JsonWriter,
        value: MedicationDashboardResponse?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("medication")
        medicationAdapter.toJson(writer, value.medication)
        writer.name("compliance")
        scheduledComplianceAdapter.toJson(writer, value.scheduledCompliance)
        writer.name("dose")
        asNeededComplianceAdapter.toJson(writer, value.asNeededCompliance)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity 49 equals the length of the built text: 21 characters of prefix, 27
        // for the class name and one closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("MedicationDashboardResponse")
            append(')')
        }
    }
}
