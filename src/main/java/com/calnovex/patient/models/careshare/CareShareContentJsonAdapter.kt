/*
 * Moshi adapter for CareShareContent in which all three fields are optional. fromJson collects the
 * symptom, checklist and questionnaire maps in any key order and leaves an absent or JSON-null
 * entry as null. It never throws for a missing key. toJson goes through writeContent, which writes
 * the three keys in that fixed order. Each map adapter is looked up once at construction from the
 * supplied Moshi instance.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.models.checklist.ChecklistContent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.patient.models.response.SymptomContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CareShareContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CareShareContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "symptom",
        "checklist",
        "questionnaire"
    )

    /**
     * Map values are decoded with whatever adapter the Moshi instance supplies for SymptomContent;
     * keys stay plain strings.
     */
    private val symptomAdapter: JsonAdapter<Map<String, SymptomContent>?> =
        moshi.adapter<Map<String, SymptomContent>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                SymptomContent::class.java
            ),
            emptySet(),
            "symptom"
        )

    private val checklistAdapter: JsonAdapter<Map<String, ChecklistContent>?> =
        moshi.adapter<Map<String, ChecklistContent>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                ChecklistContent::class.java
            ),
            emptySet(),
            "checklist"
        )

    private val questionnaireAdapter: JsonAdapter<Map<String, QuestionnaireV2>?> =
        moshi.adapter<Map<String, QuestionnaireV2>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                QuestionnaireV2::class.java
            ),
            emptySet(),
            "questionnaire"
        )

    override fun toJson(writer: JsonWriter, value: CareShareContent?) {
        writeContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): CareShareContent {
        var symptom: Map<String, SymptomContent>? = null
        var checklist: Map<String, ChecklistContent>? = null
        var questionnaire: Map<String, QuestionnaireV2>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No branch throws on null, so an input of {} yields a CareShareContent with all three
            // maps null.
            when (reader.selectName(options)) {
                0 -> symptom = symptomAdapter.fromJson(reader)
                1 -> checklist = checklistAdapter.fromJson(reader)
                2 -> questionnaire = questionnaireAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CareShareContent(
            symptom = symptom,
            checklist = checklist,
            questionnaire = questionnaire
        )
    }

    fun writeContent(writer: JsonWriter, value: CareShareContent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All three keys are written even when a map is null, so the output always carries the
        // same key set.
        writer.beginObject()
        writer.name("symptom")
        symptomAdapter.toJson(writer, value.symptom)

        writer.name("checklist")
        checklistAdapter.toJson(writer, value.checklist)

        writer.name("questionnaire")
        questionnaireAdapter.toJson(writer, value.questionnaire)

        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the result: 21 characters of prefix, 16 of the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CareShareContent")
            append(')')
        }
}
