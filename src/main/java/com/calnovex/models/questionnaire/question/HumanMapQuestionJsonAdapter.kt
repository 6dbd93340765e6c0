/*
 * Converts between a JSON object and HumanMapQuestion using Moshi. fromJson reads the keys in any
 * order and matches each one by its position in options. It passes each value to one of five
 * delegate adapters, chosen by Kotlin type. type and id must be present and non-null; every other
 * field may be absent or null. toJson writes the same twelve keys in a fixed order through the
 * same delegates, so a round trip keeps the same key names.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HumanMapQuestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HumanMapQuestion>() {

    /**
     * The order of these names is the contract with fromJson: selectName returns a name's position
     * in this list, so "type" is 0 and "category_type" is 11, and inserting a name here shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "validations", "question", "title", "subheader", "other", "single", "ref_question", "sub_type", "archive", "category_type")

    private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(
        QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    private val validationsAdapter: JsonAdapter<List<TextValue>?> = moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                    List::class.java,
                    TextValue::class.java),
            emptySet(), "validations")

    private val questionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "question")

    /**
     * Delegates are shared by type: this Boolean adapter also reads single and archive, and
     * questionAdapter serves every nullable string field, because the adapter Moshi returns
     * depends on the type and annotations passed in.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "other")

    override fun fromJson(reader: JsonReader): HumanMapQuestion {
        reader.beginObject()
        // Every local starts as null, so after the loop null means either the key was absent or
        // its value was JSON null; for the optional fields these two cases end up the same.
        var type: QuestionType? = null
        var id: String? = null
        var validations: List<TextValue>? = null
        var question: String? = null
        var title: String? = null
        var subHeader: String? = null
        var other: Boolean? = null
        var single: Boolean? = null
        var refQuestion: String? = null
        var subType: String? = null
        var archive: Boolean? = null
        var categoryType: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options without consuming it, which
            // is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // A present but null type or id fails here with unexpectedNull, while an absent
                // one is caught after the loop by missingProperty; a repeated key just overwrites
                // the earlier value.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> validations = validationsAdapter.fromJson(reader)
                3 -> question = questionAdapter.fromJson(reader)
                4 -> title = questionAdapter.fromJson(reader)
                5 -> subHeader = questionAdapter.fromJson(reader)
                6 -> other = booleanAdapter.fromJson(reader)
                7 -> single = booleanAdapter.fromJson(reader)
                8 -> refQuestion = questionAdapter.fromJson(reader)
                9 -> subType = questionAdapter.fromJson(reader)
                10 -> archive = booleanAdapter.fromJson(reader)
                11 -> categoryType = questionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HumanMapQuestion(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                validations = validations,
                question = question,
                title = title,
                subheader = subHeader,
                other = other,
                single = single,
                refQuestion = refQuestion,
                subType = subType,
                archive = archive,
                categoryType = categoryType
        )
    }

    override fun toJson(writer: JsonWriter, value: HumanMapQuestion?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; callers that need null
            // support wrap this adapter with nullSafe, as the message says.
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
        writer.name("single")
        booleanAdapter.toJson(writer, value.single)
        writer.name("ref_question")
        questionAdapter.toJson(writer, value.refQuestion)
        writer.name("sub_type")
        questionAdapter.toJson(writer, value.subType)
        writer.name("archive")
        booleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        questionAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("HumanMapQuestion").append(')')
        }
    }
}
