/*
 * Converts TextQuestion values to and from JSON objects. fromJson scans the keys once through a
 * name table, sends each value to a delegate adapter held in a field, and then calls the
 * TextQuestion constructor with the collected locals. Only type and id are required, and unknown
 * keys are skipped. toJson writes the nine keys in the table's order, so a written object uses
 * exactly the names the reader matches.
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

class TextQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<TextQuestion>() {
    /**
     * SelectName returns the position in this list, so the when in fromJson depends on this exact
     * order. Validations is 2 here, unlike in the other question adapters, and moving a name
     * without renumbering the branches would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "validations",
        "question",
        "title",
        "subheader",
        "other",
        "archive",
        "category_type",
    )

    private val typeAdapter: JsonAdapter<QuestionType> =
        moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val validationListAdapter: JsonAdapter<List<TextValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextValue::class.java),
            emptySet(),
            "validations"
        )

    /**
     * This shared nullable string delegate serves question, title, subheader and category_type;
     * booleanAdapter below likewise serves other and archive.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "other")

    /**
     * Locals stay null until their key is seen, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TextQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var validations: List<TextValue>? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var archive: Boolean? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type or id throws a JsonDataException at once; the other seven
                // properties take null as read.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> validations = validationListAdapter.fromJson(reader)
                3 -> question = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> subheader = stringAdapter.fromJson(reader)
                6 -> other = booleanAdapter.fromJson(reader)
                7 -> archive = booleanAdapter.fromJson(reader)
                8 -> categoryType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed together with their full value, so the next
                    // hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which throws missingProperty for type
        // or id. For example, {"id":"a"} with no type fails here, after the whole object has been
        // read.
        return TextQuestion(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            validations = validations,
            question = question,
            title = title,
            subheader = subheader,
            other = other,
            archive = archive,
            categoryType = categoryType,
        )
    }

    /**
     * Refuses a null TextQuestion instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TextQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("validations")
        validationListAdapter.toJson(writer, value.validations)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.name("other")
        booleanAdapter.toJson(writer, value.other)
        writer.name("archive")
        booleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        stringAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextQuestion)"
}
