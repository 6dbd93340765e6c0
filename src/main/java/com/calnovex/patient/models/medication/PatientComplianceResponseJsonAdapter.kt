/*
 * Converts PatientComplianceResponse to and from a JSON object whose only recognised key, data,
 * holds a list of string-keyed maps. fromJson skips every other key and hands the list to a
 * parameterized adapter, and toJson writes only data.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PatientComplianceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatientComplianceResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The adapter is built from the runtime type List<Map<String, Any>>, so Moshi resolves a list
     * adapter wrapping a map adapter. The element values are left to Moshi's adapter for Any.
     */
    private val listOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        ),
        emptySet(),
        "complianceData"
    )

    /**
     * 47 is the length of GeneratedJsonAdapter(PatientComplianceResponse): 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PatientComplianceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PatientComplianceResponse {
        var complianceData: List<Map<String, Any>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no defaulted parameter, so no mask is kept. A null data value throws
                // unexpectedNull here, and a missing key throws missingProperty at construction.
                0 -> complianceData = listOfMapOfStringAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("complianceData", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PatientComplianceResponse(
            complianceData = complianceData ?: throw Util.missingProperty("complianceData", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PatientComplianceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfMapOfStringAnyAdapter.toJson(writer, value.complianceData)
        writer.endObject()
    }
}
