/*
 * Reads and writes PhysicalActivityQuestion as a JSON object with twelve keys, mapping the
 * property alternameQuestion to the key altername_question. fromJson keeps one local variable per
 * property and seeds some of them with the class defaults. It fills them in a single pass, skips
 * unknown keys and keeps the last value of a repeated key, then builds the question at the end.
 * toJson passes all twelve keys to the writer in the same order as the options list.
 */
package com.calnovex.patient.models

import app.picker.SelectionMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class PhysicalActivityQuestionJsonAdapter(moshi: Moshi) :
        JsonAdapter<PhysicalActivityQuestion>() {
    /**
     * Positions here drive the when branches 0 to 11 in fromJson, so inserting or reordering a
     * name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question",
        "altername_question", "description", "multiple", "id", "type", "title", "option", "value",
        "min", "max", "extra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "multiple")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<SelectionMode> = moshi.adapter(
        SelectionMode::class.java, emptySet(), "type")

    private val listOfIntAdapter: JsonAdapter<MutableList<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "option")

    /**
     * The boxed Integer type lets value, min and max take an explicit JSON null, which leaves them
     * null just as an absent key does.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "value")

    private val extraAdapter: JsonAdapter<Extra> = moshi.adapter(
        Extra::class.java, emptySet(), "extra")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PhysicalActivityQuestion")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PhysicalActivityQuestion {
        var question: Int? = null
        // These three start at the constructor defaults (0, 0, false). An absent key keeps the
        // default, but an explicit null still throws in the branches below.
        var alternameQuestion: Int = 0
        var description: Int = 0
        var multiple: Boolean = false
        var id: String? = null
        // type and option start null instead of at their defaults; the defaults are applied only
        // when the object is built after the loop.
        var type: SelectionMode? = null
        var title: String? = null
        var option: MutableList<Int>? = null
        var value: Int? = null
        var min: Int? = null
        var max: Int? = null
        var extra: Extra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> question = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                    "question", reader)
                1 -> alternameQuestion = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "alternameQuestion", "altername_question", reader)
                2 -> description = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                3 -> multiple = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiple",
                    "multiple", reader)
                // id and title accept an explicit null without error. type and option throw on
                // null even though an absent key is allowed for them.
                4 -> id = this.stringAdapter.fromJson(reader)
                5 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                6 -> title = this.stringAdapter.fromJson(reader)
                7 -> option = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
                    "option", reader)
                8 -> value = this.nullableIntAdapter.fromJson(reader)
                9 -> min = this.nullableIntAdapter.fromJson(reader)
                10 -> max = this.nullableIntAdapter.fromJson(reader)
                11 -> extra = this.extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra",
                    reader)
            }
        }
        // Example: {"question": 3, "extra": {...}} leaves alternameQuestion and description at 0,
        // multiple false, and id, title, value, min and max null.
        reader.endObject()
        // Only question and extra are required. Absent type becomes SelectionMode.DEFAULT and
        // absent option becomes an empty ArrayList.
        return PhysicalActivityQuestion(question = question ?: throw Util.missingProperty("question",
            "question", reader), alternameQuestion = alternameQuestion, description = description,
            multiple = multiple, id = id, type = type ?: SelectionMode.DEFAULT, title = title, option = option ?:
            arrayListOf(), value = value, min = min, max = max, extra = extra ?: throw
            Util.missingProperty("extra", "extra", reader)
        )
    }

    /**
     * Each property is written through the same adapter its fromJson branch reads with. A null
     * value_ is rejected up front instead of producing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PhysicalActivityQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        this.intAdapter.toJson(writer, value_.question)
        writer.name("altername_question")
        this.intAdapter.toJson(writer, value_.alternameQuestion)
        writer.name("description")
        this.intAdapter.toJson(writer, value_.description)
        writer.name("multiple")
        this.booleanAdapter.toJson(writer, value_.multiple)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("option")
        this.listOfIntAdapter.toJson(writer, value_.option)
        writer.name("value")
        this.nullableIntAdapter.toJson(writer, value_.value)
        writer.name("min")
        this.nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        this.nullableIntAdapter.toJson(writer, value_.max)
        writer.name("extra")
        this.extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
