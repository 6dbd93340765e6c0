/*
 * Converts VerticalSliderQuestion objects to and from JSON objects with Moshi, one key per
 * property. The adapter for each value type is resolved once, when this adapter is constructed,
 * and is shared by reading and writing. fromJson matches each key against a fixed name table,
 * fills nullable locals in whatever order the keys arrive, and only then builds the object,
 * requiring type and id. toJson goes through writeQuestion, which emits all fourteen keys in a
 * fixed order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.text3.QuestionType
import app.text3.TextValue

class VerticalSliderQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<VerticalSliderQuestion>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order; for example "label" is index 10 and fills label.
     */
    private val options = JsonReader.Options
        .of("type", "id", "question", "title", "subheader", "other", "single", "ref_question", "options", "validations", "label", "max", "archive", "category_type")
    /**
     * Keys with the same value type share one adapter; nullableStringAdapter alone serves
     * question, title, subheader, ref_question and category_type.
     */
    private val questionTypeAdapter = moshi.adapter<QuestionType?>(QuestionType::class.java, emptySet<Annotation>(), "type")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "question")
    /**
     * The boxed Boolean type lets a JSON null be kept as null instead of failing.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "other")
    private val nullableOptionsV2ListAdapter = moshi.adapter<List<SelectionOptionV2>>(Types.newParameterizedType(List::class.java, SelectionOptionV2::class.java), emptySet(), "options")
    private val nullableTextValueListAdapter = moshi.adapter<List<TextValue>>(Types.newParameterizedType(List::class.java, TextValue::class.java), emptySet(), "validations")
    private val nullableStringStringMapAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "label")
    /**
     * Boxed Int, so a missing or null max stays null rather than becoming 0.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "max")

    override fun toJson(writer: JsonWriter, value: VerticalSliderQuestion?) {
        writeQuestion(writer, value)
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Optional keys
     * that are left out and optional keys given as null both end up null in the result.
     */
    override fun fromJson(reader: JsonReader): VerticalSliderQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var secondary: Boolean? = null
        var single: Boolean? = null
        var refQuestion: String? = null
        var options: List<SelectionOptionV2>? = null
        var validations: List<TextValue>? = null
        var label: Map<String, String>? = null
        var max: Int? = null
        var archive: Boolean? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for type or id fails here at once, whereas a key that never appears
                // is only reported after the whole object has been read.
                0 -> type = questionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> question = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> subheader = nullableStringAdapter.fromJson(reader)
                // The "other" key is kept in the local secondary and passed as the sixth
                // constructor argument.
                5 -> secondary = nullableBooleanAdapter.fromJson(reader)
                6 -> single = nullableBooleanAdapter.fromJson(reader)
                7 -> refQuestion = nullableStringAdapter.fromJson(reader)
                8 -> options = nullableOptionsV2ListAdapter.fromJson(reader)
                9 -> validations = nullableTextValueListAdapter.fromJson(reader)
                10 -> label = nullableStringStringMapAdapter.fromJson(reader)
                11 -> max = nullableIntAdapter.fromJson(reader)
                12 -> archive = nullableBooleanAdapter.fromJson(reader)
                13 -> categoryType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in the table are skipped together with their whole value, nested
                    // objects included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional and must follow the class's constructor order. type and id
        // throw a missing-property error if their keys never appeared.
        return VerticalSliderQuestion(type
                ?: throw Util.missingProperty("type", "type", reader),
            id
                ?: throw Util.missingProperty("id", "id", reader),
            question,
            title,
            subheader,
            secondary,
            single,
            refQuestion,
            options,
            validations,
            label,
            max,
            archive,
            categoryType)
    }

    /**
     * Writes every property under its JSON key. For a null property, whether the key appears with
     * JSON null or is dropped depends on the writer's serializeNulls setting.
     */
    fun writeQuestion(writer: JsonWriter, value: VerticalSliderQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        questionTypeAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subheader")
        nullableStringAdapter.toJson(writer, value.subheader)
        writer.name("other")
        nullableBooleanAdapter.toJson(writer, value.other)
        writer.name("single")
        nullableBooleanAdapter.toJson(writer, value.single)
        writer.name("ref_question")
        nullableStringAdapter.toJson(writer, value.refQuestion)
        writer.name("options")
        // options and label go through collection adapters, so they are written as a JSON array
        // and a JSON object of string values.
        nullableOptionsV2ListAdapter.toJson(writer, value.options)
        writer.name("validations")
        nullableTextValueListAdapter.toJson(writer, value.validations)
        writer.name("label")
        nullableStringStringMapAdapter.toJson(writer, value.label)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value.max)
        writer.name("archive")
        nullableBooleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }


    override fun toString(): String {
        // The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the
        // class name and the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("VerticalSliderQuestion").append(')')
        }
    }
}
