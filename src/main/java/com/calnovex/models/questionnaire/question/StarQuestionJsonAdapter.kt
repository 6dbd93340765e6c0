/*
 * Converts StarQuestion values to and from JSON objects with Moshi. Reading walks the object once,
 * matches each key against a fixed name table, hands the value to a delegate adapter, and then
 * builds a StarQuestion from the collected locals. Writing emits all thirteen keys in the same
 * order as that table. Only type and id are required; every other property is nullable and stays
 * null when absent, and unknown keys are skipped. The delegate adapters are looked up from the
 * Moshi instance once, at construction, and reused on every call.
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

/**
 * JSON adapter for [StarQuestion].
 */
class StarQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<StarQuestion>() {
    /**
     * Positions in this table are the indices selectName returns, so branch 0 is type and branch
     * 12 is category_type. Reordering or inserting a name here without renumbering the when
     * branches in fromJson would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "question", "title", "subheader", "other", "single",
        "ref_question", "options", "validations", "label", "archive", "category_type",
    )

    private val typeAdapter: JsonAdapter<QuestionType> =
        moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This one nullable string delegate serves question, title, subheader, ref_question and
     * category_type; the name passed here does not restrict which properties use it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * The boxed Boolean type lets a JSON null read as null. Other, single and archive share this
     * delegate.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "other")

    private val optionListAdapter: JsonAdapter<List<SelectionOptionV2>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SelectionOptionV2::class.java),
            emptySet(), "options",
        )

    private val validationListAdapter: JsonAdapter<List<TextValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextValue::class.java),
            emptySet(), "validations",
        )

    /**
     * Reads label as a map with string keys and string values.
     */
    private val labelMapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(), "label",
        )

    /**
     * Each local starts null and is overwritten each time its key appears, so if a key repeats,
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): StarQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var single: Boolean? = null
        var refQuestion: String? = null
        var options: List<SelectionOptionV2>? = null
        var validations: List<TextValue>? = null
        var label: Map<String, String>? = null
        var archive: Boolean? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Type and id reject an explicit JSON null at once, with a JsonDataException
                // naming the property and its JSON key; the other properties accept null.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> question = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> subheader = stringAdapter.fromJson(reader)
                5 -> other = booleanAdapter.fromJson(reader)
                6 -> single = booleanAdapter.fromJson(reader)
                7 -> refQuestion = stringAdapter.fromJson(reader)
                8 -> options = optionListAdapter.fromJson(reader)
                9 -> validations = validationListAdapter.fromJson(reader)
                10 -> label = labelMapAdapter.fromJson(reader)
                11 -> archive = booleanAdapter.fromJson(reader)
                12 -> categoryType = stringAdapter.fromJson(reader)
                -1 -> {
                    // SelectName returned -1 for a name not in the table. The name and its whole
                    // value, nested or not, are consumed so that the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null. For type or id that throws
        // missingProperty; for the rest the null is passed on. For example, an object holding only
        // type and id yields a StarQuestion whose other eleven properties are null.
        return StarQuestion(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            question = question,
            title = title,
            subheader = subheader,
            other = other,
            single = single,
            refQuestion = refQuestion,
            options = options,
            validations = validations,
            label = label,
            archive = archive,
            categoryType = categoryType,
        )
    }

    /**
     * A null StarQuestion is refused with a NullPointerException instead of being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: StarQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is handed to the writer under the same JSON name that the options table
        // matches, so fromJson recognises each key that toJson writes.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.name("other")
        booleanAdapter.toJson(writer, value.other)
        writer.name("single")
        booleanAdapter.toJson(writer, value.single)
        writer.name("ref_question")
        stringAdapter.toJson(writer, value.refQuestion)
        writer.name("options")
        optionListAdapter.toJson(writer, value.options)
        writer.name("validations")
        validationListAdapter.toJson(writer, value.validations)
        writer.name("label")
        labelMapAdapter.toJson(writer, value.label)
        writer.name("archive")
        booleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        stringAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StarQuestion)"
}
