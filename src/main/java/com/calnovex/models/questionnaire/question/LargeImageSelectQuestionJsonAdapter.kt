/*
 * Reads and writes LargeImageSelectQuestion as a JSON object with fifteen keys. fromJson makes a
 * single pass over the object: it finds each key's index in the options table, decodes the value
 * with a delegate adapter and keeps it in a local. Once the object closes, it checks that type and
 * id were present and then calls the constructor. toJson writes every key in the table's order and
 * reads options through rawOptions, so a null list is written as null rather than as an empty
 * array. The delegates are resolved once per adapter instance and shared by the fields of the same
 * type.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LargeImageSelectQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LargeImageSelectQuestion>() {

    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * it: ref_question is 7, options 8 and select 10. Adding or reordering names means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", 
        "id", 
        "question", 
        "title", 
        "subheader", 
        "other", 
        "single", 
        "ref_question", 
        "options", 
        "validations", 
        "select", 
        "active_image", 
        "inactive_image", 
        "archive", 
        "category_type"
    )

    private val typeAdapter: JsonAdapter<QuestionType> =
        moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "other")

    /**
     * Decodes the options array into ImageSelectionOption items through whatever adapter Moshi
     * supplies for that class.
     */
    private val optionsAdapter: JsonAdapter<List<ImageSelectionOption>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageSelectionOption::class.java),
            emptySet(), 
            "options"
        )

    private val validationsAdapter: JsonAdapter<List<TextValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextValue::class.java),
            emptySet(), 
            "validations"
        )

    /**
     * One map adapter decodes select, active_image and inactive_image, each an object of string
     * keys to string values.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, 
                String::class.java, 
                String::class.java
            ),
            emptySet(), 
            "select"
        )

    override fun fromJson(reader: JsonReader): LargeImageSelectQuestion {
        // Locals stay null for absent keys. Only type and id are required; every other field
        // accepts either absence or a JSON null.
        var typeValue: QuestionType? = null
        var idValue: String? = null
        var questionValue: String? = null
        var titleValue: String? = null
        var subheaderValue: String? = null
        var otherValue: Boolean? = null
        var singleValue: Boolean? = null
        var refQuestionValue: String? = null
        var optionsValue: List<ImageSelectionOption>? = null
        var validationsValue: List<TextValue>? = null
        var selectValue: Map<String, String>? = null
        var activeImageValue: Map<String, String>? = null
        var inactiveImageValue: Map<String, String>? = null
        var archiveValue: Boolean? = null
        var categoryTypeValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for type or id fails at once with unexpectedNull, before the
                // rest of the object is read.
                0 -> {
                    val value = 
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", 
                            "type", 
                            reader
                        )
                    typeValue = value
                }
                1 -> {
                    val value = 
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", 
                            "id", 
                            reader
                        )
                    idValue = value
                }
                2 -> questionValue = nullableStringAdapter.fromJson(reader)
                3 -> titleValue = nullableStringAdapter.fromJson(reader)
                4 -> subheaderValue = nullableStringAdapter.fromJson(reader)
                5 -> otherValue = nullableBooleanAdapter.fromJson(reader)
                6 -> singleValue = nullableBooleanAdapter.fromJson(reader)
                7 -> refQuestionValue = nullableStringAdapter.fromJson(reader)
                // options and select may both be present. The constructor keeps both, and
                // withOptions prefers a non-empty options list.
                8 -> optionsValue = optionsAdapter.fromJson(reader)
                9 -> validationsValue = validationsAdapter.fromJson(reader)
                10 -> selectValue = mapAdapter.fromJson(reader)
                11 -> activeImageValue = mapAdapter.fromJson(reader)
                12 -> inactiveImageValue = mapAdapter.fromJson(reader)
                13 -> archiveValue = nullableBooleanAdapter.fromJson(reader)
                14 -> categoryTypeValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing type or id raises missingProperty here, only after the whole object has been
        // consumed.
        return LargeImageSelectQuestion(
            type = typeValue ?: throw Util.missingProperty("type", "type", reader),
            id = idValue ?: throw Util.missingProperty("id", "id", reader),
            question = questionValue,
            title = titleValue,
            subheader = subheaderValue,
            other = otherValue,
            single = singleValue,
            refQuestion = refQuestionValue,
            options = optionsValue,
            validations = validationsValue,
            select = selectValue,
            activeImage = activeImageValue,
            inactiveImage = inactiveImageValue,
            archive = archiveValue,
            categoryType = categoryTypeValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: LargeImageSelectQuestion?) {
        // Null is rejected instead of written; wrapping the adapter with nullSafe() handles
        // nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subheader")
        nullableStringAdapter.toJson(writer, value_.subheader)
        writer.name("other")
        nullableBooleanAdapter.toJson(writer, value_.other)
        writer.name("single")
        nullableBooleanAdapter.toJson(writer, value_.single)
        writer.name("ref_question")
        nullableStringAdapter.toJson(writer, value_.refQuestion)
        // rawOptions is used rather than options, because options would turn a missing list into
        // [] and change what a later read sees.
        writer.name("options")
        optionsAdapter.toJson(writer, value_.rawOptions)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        // The three maps are written back as received, so a question read in map form is written
        // in map form until withOptions converts it.
        writer.name("select")
        mapAdapter.toJson(writer, value_.select)
        writer.name("active_image")
        mapAdapter.toJson(writer, value_.activeImage)
        writer.name("inactive_image")
        mapAdapter.toJson(writer, value_.inactiveImage)
        writer.name("archive")
        nullableBooleanAdapter.toJson(writer, value_.archive)
        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value_.categoryType)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact output length: 21 for the prefix, 24 for the class name and 1 for the
        // closing parenthesis.
        return StringBuilder(46).apply {
            append("GeneratedJsonAdapter(")
            append("LargeImageSelectQuestion")
            append(')')
        }.toString()
    }
}
