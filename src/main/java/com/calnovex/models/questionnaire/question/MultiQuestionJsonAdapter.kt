/*
 * Converts MultiQuestion to and from a JSON object through Moshi, using a name table, per-type
 * delegates and construction by position. Its distinctive part is questions: a required list whose
 * elements are read and written through the adapter Moshi returns for QuestionV2. type, id and
 * questions must be present and non-null; everything else is optional.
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

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class MultiQuestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MultiQuestion>() {

    /**
     * Index order here drives the when branches in fromJson: validations is 6, questions is 7 and
     * archive is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "question",
            "title", "subheader", "other", "validations", "questions", "archive", "category_type")

    private val typeAdapter: JsonAdapter<QuestionType> =
            moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(java.lang.Boolean::class.java, emptySet(), "other")

    private val validationsAdapter: JsonAdapter<List<TextValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
                    emptySet(), "validations")

    /**
     * Declared non-null because questions is required. Element conversion is left to the
     * QuestionV2 adapter Moshi resolves, so the shape of each nested entry is whatever that
     * adapter accepts.
     */
    private val questionsAdapter: JsonAdapter<List<QuestionV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuestionV2::class.java),
                    emptySet(), "questions")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MultiQuestion)"
    }

    /**
     * Writes every key in a fixed order regardless of how the object was read; a null value_ is
     * rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MultiQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            this.typeAdapter.toJson(writer, value_.type)
            writer.name("id")
            this.idAdapter.toJson(writer, value_.id)
            writer.name("question")
            this.stringAdapter.toJson(writer, value_.question)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("subheader")
            this.stringAdapter.toJson(writer, value_.subheader)
            writer.name("other")
            this.booleanAdapter.toJson(writer, value_.other)
            writer.name("validations")
            this.validationsAdapter.toJson(writer, value_.validations)
            // questions is a non-null property, so this always writes an array, possibly an empty
            // one.
            writer.name("questions")
            this.questionsAdapter.toJson(writer, value_.questions)
            writer.name("archive")
            this.booleanAdapter.toJson(writer, value_.archive)
            writer.name("category_type")
            this.stringAdapter.toJson(writer, value_.categoryType)
            writer.endObject()
        }
    }

    /**
     * Collects values into nullable locals and checks required ones only after endObject, so
     * required keys may appear anywhere in the object.
     */
    override fun fromJson(reader: JsonReader): MultiQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var validations: List<TextValue>? = null
        var questions: List<QuestionV2>? = null
        var archive: Boolean? = null
        var categoryType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> {
                    id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                2 -> {
                    question = this.stringAdapter.fromJson(reader)
                }
                3 -> {
                    title = this.stringAdapter.fromJson(reader)
                }
                4 -> {
                    subheader = this.stringAdapter.fromJson(reader)
                }
                5 -> {
                    other = this.booleanAdapter.fromJson(reader)
                }
                6 -> {
                    validations = this.validationsAdapter.fromJson(reader)
                }
                7 -> {
                    // An explicit "questions": null fails here, while an empty array is accepted
                    // and yields a question with no children.
                    questions = this.questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "questions", "questions", reader)
                }
                8 -> {
                    archive = this.booleanAdapter.fromJson(reader)
                }
                9 -> {
                    categoryType = this.stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unmatched keys (-1) are skipped, name and value together, so the loop
                    // resumes on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object carrying type and id but no questions key passes the loop, then
        // throws missingProperty for questions here once the type and id checks succeed. Argument
        // order must match the MultiQuestion constructor, with validations before questions.
        return MultiQuestion(
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                question, title, subheader, other, validations,
                questions ?: throw Util.missingProperty("questions",
                        "questions", reader), archive, categoryType)
    }
}
