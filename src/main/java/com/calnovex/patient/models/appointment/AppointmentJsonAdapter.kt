/*
 * Converts Appointment to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches each against the options table by index. It
 * hands each value to one of five sub-adapters built from the Moshi instance at construction. Only
 * after the object closes does it check the four required fields and build the Appointment. toJson
 * writes all fifteen keys in a fixed order through the same sub-adapters, so the options table,
 * the when branch indices and the key strings in toJson must stay in step.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.core.models.Doctor
import com.squareup.moshi.internal.Util

internal class AppointmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Appointment>() {
    /**
     * A key's position in this list is what selectName returns, so "time" yields 2 and
     * "last_updated" yields 14. Reordering the list without renumbering the when branches would
     * store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("doctor", "user",
        "time", "id", "type", "vital_question", "symptom_question", "medication_question",
        "lifestyle_question", "activity_question", "other_question", "cause_risk_question",
        "coping_living_question", "diagnosis_treatment_question", "last_updated")

    private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java, emptySet(),
        "doctor")

    /**
     * This one String adapter serves user, id and type alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "user")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "time")

    /**
     * A single list adapter is shared by all nine question keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "vitalQuestion")

    /**
     * Uses the boxed Long type so that a JSON null for last_updated is read as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastUpdated")

    /**
     * A capacity of 33 fits the result exactly: 21 characters of prefix, 11 for Appointment and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Appointment").append(')')
    }

    /**
     * Each local starts as null, so after the loop null means the key never appeared. A key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Appointment {
        var doctor: Doctor? = null
        var user: String? = null
        var time: Long? = null
        var id: String? = null
        var type: String? = null
        var vitalQuestion: List<String>? = null
        var symptomQuestion: List<String>? = null
        var medicationQuestion: List<String>? = null
        var lifestyleQuestion: List<String>? = null
        var activityQuestion: List<String>? = null
        var otherQuestion: List<String>? = null
        var causeRiskQuestion: List<String>? = null
        var copingLivingQuestion: List<String>? = null
        var diagnosisTreatmentQuestion: List<String>? = null
        var lastUpdated: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; that key and its value are skipped,
            // so extra keys do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // doctor is optional: its result is stored without a null check, and an absent
                    // key leaves it null.
                    doctor = doctorAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for user fails at once through Util.unexpectedNull. A
                    // missing user key is only caught after the loop.
                    user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                5 -> {
                    // The question lists and lastUpdated treat a null value and an absent key
                    // alike: both leave the property null.
                    vitalQuestion = listOfStringAdapter.fromJson(reader)
                }
                6 -> {
                    symptomQuestion = listOfStringAdapter.fromJson(reader)
                }
                7 -> {
                    medicationQuestion = listOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    lifestyleQuestion = listOfStringAdapter.fromJson(reader)
                }
                9 -> {
                    activityQuestion = listOfStringAdapter.fromJson(reader)
                }
                10 -> {
                    otherQuestion = listOfStringAdapter.fromJson(reader)
                }
                11 -> {
                    causeRiskQuestion = listOfStringAdapter.fromJson(reader)
                }
                12 -> {
                    copingLivingQuestion = listOfStringAdapter.fromJson(reader)
                }
                13 -> {
                    diagnosisTreatmentQuestion = listOfStringAdapter.fromJson(reader)
                }
                14 -> {
                    lastUpdated = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, once the whole object is consumed, because keys
        // may arrive in any order. For example, an object without "id" throws Util.missingProperty
        // for id.
        return Appointment(
            doctor = doctor,
            user = user ?: throw Util.missingProperty("user", "user", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            vitalQuestion = vitalQuestion,
            symptomQuestion = symptomQuestion,
            medicationQuestion = medicationQuestion,
            lifestyleQuestion = lifestyleQuestion,
            activityQuestion = activityQuestion,
            otherQuestion = otherQuestion,
            causeRiskQuestion = causeRiskQuestion,
            copingLivingQuestion = copingLivingQuestion,
            diagnosisTreatmentQuestion = diagnosisTreatmentQuestion,
            lastUpdated = lastUpdated,
        )
    }

    /**
     * A null Appointment is rejected outright; callers who want null output need the nullSafe()
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: Appointment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen keys are written every time, including null ones. Whether a null actually
        // appears in the output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("doctor")
        doctorAdapter.toJson(writer, value_.doctor)
        writer.name("user")
        stringAdapter.toJson(writer, value_.user)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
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
        writer.name("last_updated")
        nullableLongAdapter.toJson(writer, value_.lastUpdated)
        writer.endObject()
    }
}
