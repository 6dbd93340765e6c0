/*
 * Converts between JSON objects and ImageUploadQuestion. fromJson reads keys in any order, sends
 * each by its index in options to a type-specific delegate, and calls the constructor after
 * endObject. It fails when type or id is absent or null. toJson writes the nine keys in the order
 * of options. The Boolean delegate covers other and archive, and the String? delegate covers four
 * text fields.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageUploadQuestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ImageUploadQuestion>() {

    /**
     * selectName returns a name's position in this list, so "category_type" is 7 and "archive" is
     * 8; this is the reverse of their order in HumanMapQuestion's table, and the branches below
     * must follow this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "validations",
            "question", "title", "subheader", "other", "category_type", "archive")

    private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(
        QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    /**
     * Builds the List<TextValue> type with Types.newParameterizedType so Moshi resolves an element
     * adapter for TextValue rather than treating the value as a raw List.
     */
    private val validationsAdapter: JsonAdapter<List<TextValue>?> = moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    TextValue::class.java),
            emptySet(), "validations")

    private val questionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "other")

    override fun fromJson(reader: JsonReader): ImageUploadQuestion {
        reader.beginObject()
        // The locals mirror the constructor parameters; their nullable types let the code after
        // the loop detect a required field that was never set.
        var type: QuestionType? = null
        var id: String? = null
        var validations: List<TextValue>? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var categoryType: String? = null
        var archive: Boolean? = null
        while (reader.hasNext()) {
            // A key that is not in options yields -1 and stays unread, so skipName consumes it
            // before skipValue drops its value, including any nested object.
            when (reader.selectName(options)) {
                // For example, {"type": null} fails here with unexpectedNull, while {"id": "a"}
                // with no type passes the loop and then fails at construction with
                // missingProperty.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> validations = validationsAdapter.fromJson(reader)
                3 -> question = questionAdapter.fromJson(reader)
                4 -> title = questionAdapter.fromJson(reader)
                5 -> subheader = questionAdapter.fromJson(reader)
                6 -> other = booleanAdapter.fromJson(reader)
                7 -> categoryType = questionAdapter.fromJson(reader)
                8 -> archive = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageUploadQuestion(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                validations = validations,
                question = question,
                title = title,
                subheader = subheader,
                other = other,
                categoryType = categoryType,
                archive = archive
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageUploadQuestion?) {
        // Null input throws instead of writing JSON null; the nullSafe wrapper named in the
        // message handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("validations")
        validationsAdapter.toJson(writer, value.validations)
        writer.name("question")
        questionAdapter.toJson(writer, value.question)
        writer.name("title")
        questionAdapter.toJson(writer, value.title)
        writer.name("subheader")
        questionAdapter.toJson(writer, value.subheader)
        writer.name("other")
        booleanAdapter.toJson(writer, value.other)
        writer.name("category_type")
        questionAdapter.toJson(writer, value.categoryType)
        writer.name("archive")
        booleanAdapter.toJson(writer, value.archive)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ImageUploadQuestion").append(')')
        }
    }
}
