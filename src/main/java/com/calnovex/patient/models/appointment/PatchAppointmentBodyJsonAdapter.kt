/*
 * Reads and writes PatchAppointmentBody, keeping Kotlin default values for keys the JSON leaves
 * out. While reading, fromJson records which keys it saw by clearing one bit per property in an
 * int mask. If all ten keys were seen, it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor with that mask, so the absent properties take their declared
 * defaults. Writing emits all ten keys in declaration order.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchAppointmentBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatchAppointmentBody>() {
    /**
     * Positions 0 to 8 are the question lists in declaration order, and 9 is last_updated; the bit
     * cleared for index n is 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vital_question",
        "symptom_question", "medication_question", "lifestyle_question", "activity_question",
        "other_question", "cause_risk_question", "coping_living_question",
        "diagnosis_treatment_question", "last_updated")

    /**
     * This one adapter serves all nine List<String> properties, since they share the same type.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "vitalQuestion")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastUpdated")

    /**
     * The reflected constructor is looked up on first use and cached. Volatile makes the cached
     * value visible across threads, and a race can only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PatchAppointmentBody>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PatchAppointmentBody").append(')')
    }

    override fun fromJson(reader: JsonReader): PatchAppointmentBody {
        // 0L is a placeholder; if last_updated is absent, bit 0x200 stays set and the defaults
        // constructor replaces this value with the current time.
        var lastUpdated: Long = 0L
        reader.beginObject()
        var vitalQuestion: List<String>? = null
        var symptomQuestion: List<String>? = null
        var medicationQuestion: List<String>? = null
        var lifestyleQuestion: List<String>? = null
        var activityQuestion: List<String>? = null
        var otherQuestion: List<String>? = null
        var causeRiskQuestion: List<String>? = null
        var copingLivingQuestion: List<String>? = null
        // One bit per property; a cleared bit means the property was present in the JSON
        var mask = -1
        var diagnosisTreatmentQuestion: List<String>? = null
        while (reader.hasNext()) {
            // Each known key stores its value and clears its bit. A repeated key overwrites the
            // earlier value and clears the same bit again. Unknown keys are skipped together with
            // their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vitalQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    symptomQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    medicationQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lifestyleQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    activityQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    otherQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    causeRiskQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    copingLivingQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    diagnosisTreatmentQuestion = listAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // A null last_updated fails here, whereas an absent one falls back to the
                    // default.
                    lastUpdated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdated", "last_updated", reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is the mask with the ten low bits cleared, so every key was present. If only
        // last_updated is missing, the mask is -1024 or 0x200, which is -512, and control goes to
        // the reflective path.
        if (mask == -1024) {
            return PatchAppointmentBody(
                vitalQuestion = vitalQuestion,
                symptomQuestion = symptomQuestion,
                medicationQuestion = medicationQuestion,
                lifestyleQuestion = lifestyleQuestion,
                activityQuestion = activityQuestion,
                otherQuestion = otherQuestion,
                causeRiskQuestion = causeRiskQuestion,
                copingLivingQuestion = copingLivingQuestion,
                diagnosisTreatmentQuestion = diagnosisTreatmentQuestion,
                lastUpdated = lastUpdated
            )
        }
        // Some properties were absent: let the synthetic defaults constructor fill them in
        val localConstructor: Constructor<PatchAppointmentBody> = this.constructorRef
            ?: PatchAppointmentBody::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with their defaults.
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            vitalQuestion,
            symptomQuestion,
            medicationQuestion,
            lifestyleQuestion,
            activityQuestion,
            otherQuestion,
            causeRiskQuestion,
            copingLivingQuestion,
            diagnosisTreatmentQuestion,
            lastUpdated,
            mask,
            null
        )
    }

    /**
     * Null list properties are still written under their keys, so the output always has all ten
     * names.
     */
    override fun toJson(writer: JsonWriter, value_: PatchAppointmentBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vital_question")
        listAdapter.toJson(writer, value_.vitalQuestion)
        writer.name("symptom_question")
        listAdapter.toJson(writer, value_.symptomQuestion)
        writer.name("medication_question")
        listAdapter.toJson(writer, value_.medicationQuestion)
        writer.name("lifestyle_question")
        listAdapter.toJson(writer, value_.lifestyleQuestion)
        writer.name("activity_question")
        listAdapter.toJson(writer, value_.activityQuestion)
        writer.name("other_question")
        listAdapter.toJson(writer, value_.otherQuestion)
        writer.name("cause_risk_question")
        listAdapter.toJson(writer, value_.causeRiskQuestion)
        writer.name("coping_living_question")
        listAdapter.toJson(writer, value_.copingLivingQuestion)
        writer.name("diagnosis_treatment_question")
        listAdapter.toJson(writer, value_.diagnosisTreatmentQuestion)
        writer.name("last_updated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.endObject()
    }
}
