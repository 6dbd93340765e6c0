/*
 * Converts AppointmentSchema to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson reads keys in any order and maps each through the options table to a branch index. Only
 * after the object closes does it require id and title; the nine question lists stay null when
 * they are absent or null. toJson writes all eleven keys in a fixed order through the same two
 * sub-adapters. The options order, the when indices and the written key names must be kept in
 * step.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AppointmentSchemaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentSchema>() {
    /**
     * A key's index here is its selectName result: "id" is 0, "title" is 1 and
     * "diagnosis_treatment_question" is 10, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "vital_question", "symptom_question", "medication_question", "lifestyle_question",
        "activity_question", "other_question", "cause_risk_question", "coping_living_question",
        "diagnosis_treatment_question")

    /**
     * Shared by id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Shared by all nine question keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "vitalQuestion")

    /**
     * The capacity is 39: 21 prefix characters, plus 17 for AppointmentSchema, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AppointmentSchema").append(')')
    }

    /**
     * Locals start as null, so after the loop null marks a key that never appeared. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AppointmentSchema {
        var id: String? = null
        var title: String? = null
        var vitalQuestion: List<String>? = null
        var symptomQuestion: List<String>? = null
        var medicationQuestion: List<String>? = null
        var lifestyleQuestion: List<String>? = null
        var activityQuestion: List<String>? = null
        var otherQuestion: List<String>? = null
        var causeRiskQuestion: List<String>? = null
        var copingLivingQuestion: List<String>? = null
        var diagnosisTreatmentQuestion: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options returns -1, and both that name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for id fails at once through Util.unexpectedNull. An absent
                    // id is only detected after the object ends.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    // The question lists take whatever the list adapter returns, null included.
                    vitalQuestion = listOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    symptomQuestion = listOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    medicationQuestion = listOfStringAdapter.fromJson(reader)
                }
                5 -> {
                    lifestyleQuestion = listOfStringAdapter.fromJson(reader)
                }
                6 -> {
                    activityQuestion = listOfStringAdapter.fromJson(reader)
                }
                7 -> {
                    otherQuestion = listOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    causeRiskQuestion = listOfStringAdapter.fromJson(reader)
                }
                9 -> {
                    copingLivingQuestion = listOfStringAdapter.fromJson(reader)
                }
                10 -> {
                    diagnosisTreatmentQuestion = listOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // id and title are required here, and missing either throws Util.missingProperty. For
        // example, an object holding only "title" fails on id.
        return AppointmentSchema(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            vitalQuestion = vitalQuestion,
            symptomQuestion = symptomQuestion,
            medicationQuestion = medicationQuestion,
            lifestyleQuestion = lifestyleQuestion,
            activityQuestion = activityQuestion,
            otherQuestion = otherQuestion,
            causeRiskQuestion = causeRiskQuestion,
            copingLivingQuestion = copingLivingQuestion,
            diagnosisTreatmentQuestion = diagnosisTreatmentQuestion,
        )
    }

    /**
     * Null input is refused; the message points to nullSafe() for writing nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: AppointmentSchema?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written every time. Null question lists still reach the writer,
        // whose serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vital_question")
        listOfStringAdapter.toJson(writer, value_.vitalQuestion)
        writer.name("symptom_question")
        listOfStringAdapter.toJson(writer, value_.symptomQuestion)
        writer.name("medication_question")
        listOfStringAdapter.toJson(writer, value_.medicationQuestion)
        writer.name("lifestyle_question")
        listOfStringAdapter.toJson(writer, value_.lifestyleQuestion)
        writer.name("activity_question")
        listOfStringAdapter.toJson(writer, value_.activityQuestion)
        writer.name("other_question")
        listOfStringAdapter.toJson(writer, value_.otherQuestion)
        writer.name("cause_risk_question")
        listOfStringAdapter.toJson(writer, value_.causeRiskQuestion)
        writer.name("coping_living_question")
        listOfStringAdapter.toJson(writer, value_.copingLivingQuestion)
        writer.name("diagnosis_treatment_question")
        listOfStringAdapter.toJson(writer, value_.diagnosisTreatmentQuestion)
        writer.endObject()
    }
}
