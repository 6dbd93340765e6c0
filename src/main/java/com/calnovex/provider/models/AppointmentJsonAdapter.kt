/*
 * Reads and writes Appointment as a JSON object through Moshi. fromJson keeps one nullable local
 * per property and fills it when its name is matched by index against options. Only after
 * endObject does it check that id, latest and type were seen, and then it builds the Appointment.
 * The eight question lists share one list adapter, and title and subtitle share one nullable
 * string adapter. toJson emits all fourteen names in the same order as options.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AppointmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Appointment>() {
    /**
     * Branch numbers in fromJson are positions in this list (activity_question is 0,
     * vital_question is 13), so inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity_question",
        "cause_risk_question", "coping_living_question", "diagnosis_treatment_question", "id",
        "latest", "lifestyle_question", "medication_question", "subtitle", "symptom_question",
        "title", "type", "version_timestamp", "vital_question")

    /**
     * Built for a List<String> type and used for every question list in both directions; its read
     * result is stored with no null check.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(), "activity_question")

    /**
     * Shared by id and type, which are non-null in Appointment, so fromJson rejects a null result
     * from it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "latest")

    /**
     * Serves subtitle and title; a null result is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")

    /**
     * javaObjectType requests the boxed java.lang.Long, because version_timestamp may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "version_timestamp")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Appointment").append(')')
    }

    override fun fromJson(reader: JsonReader): Appointment {
        var activityQuestion: List<String>? = null
        var causeRiskQuestion: List<String>? = null
        var copingLivingQuestion: List<String>? = null
        var diagnosisTreatmentQuestion: List<String>? = null
        var id: String? = null
        // Kept nullable so that absence can be detected: null here at the end means latest never
        // appeared.
        var latest: Int? = null
        var lifestyleQuestion: List<String>? = null
        var medicationQuestion: List<String>? = null
        var subtitle: String? = null
        var symptomQuestion: List<String>? = null
        var title: String? = null
        var type: String? = null
        var versionTimestamp: Long? = null
        var vitalQuestion: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each matched name reads its value at once, and a name seen twice overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> activityQuestion = listOfStringAdapter.fromJson(reader)
                1 -> causeRiskQuestion = listOfStringAdapter.fromJson(reader)
                2 -> copingLivingQuestion = listOfStringAdapter.fromJson(reader)
                3 -> diagnosisTreatmentQuestion = listOfStringAdapter.fromJson(reader)
                // A JSON null for a required field throws here, inside the loop, instead of
                // waiting for the missing-property check.
                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> latest = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest",
                    "latest", reader)

                6 -> lifestyleQuestion = listOfStringAdapter.fromJson(reader)
                7 -> medicationQuestion = listOfStringAdapter.fromJson(reader)
                8 -> subtitle = nullableStringAdapter.fromJson(reader)
                9 -> symptomQuestion = listOfStringAdapter.fromJson(reader)
                10 -> title = nullableStringAdapter.fromJson(reader)
                11 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)

                12 -> versionTimestamp = nullableLongAdapter.fromJson(reader)
                13 -> vitalQuestion = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names not in options are dropped along with their whole value, including
                    // nested arrays or objects, so extra fields do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means the name was absent; e.g.
        // {"id":"a","type":"t"} throws for latest even though id and type are present.
        return Appointment(
            activity_question = activityQuestion,
            cause_risk_question = causeRiskQuestion,
            coping_living_question = copingLivingQuestion,
            diagnosis_treatment_question = diagnosisTreatmentQuestion,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            latest = latest ?: throw Util.missingProperty("latest", "latest", reader),
            lifestyle_question = lifestyleQuestion,
            medication_question = medicationQuestion,
            subtitle = subtitle,
            symptom_question = symptomQuestion,
            title = title,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            version_timestamp = versionTimestamp,
            vital_question = vitalQuestion)
    }

    /**
     * Throws on a null Appointment instead of writing JSON null; callers that need null support
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Appointment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether the name then appears with
        // null or is dropped follows the writer's serializeNulls setting.
        writer.name("activity_question")
        listOfStringAdapter.toJson(writer, value.activity_question)
        writer.name("cause_risk_question")
        listOfStringAdapter.toJson(writer, value.cause_risk_question)
        writer.name("coping_living_question")
        listOfStringAdapter.toJson(writer, value.coping_living_question)
        writer.name("diagnosis_treatment_question")
        listOfStringAdapter.toJson(writer, value.diagnosis_treatment_question)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("latest")
        intAdapter.toJson(writer, value.latest)
        writer.name("lifestyle_question")
        listOfStringAdapter.toJson(writer, value.lifestyle_question)
        writer.name("medication_question")
        listOfStringAdapter.toJson(writer, value.medication_question)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("symptom_question")
        listOfStringAdapter.toJson(writer, value.symptom_question)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("version_timestamp")
        nullableLongAdapter.toJson(writer, value.version_timestamp)
        writer.name("vital_question")
        listOfStringAdapter.toJson(writer, value.vital_question)
        writer.endObject()
    }
}
