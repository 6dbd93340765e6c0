/*
 * Converts QueryQuestion to and from a JSON object through Moshi. fromJson matches keys against a
 * thirteen-name table and stores each value in a nullable local. After the object closes, it
 * checks that type, id and query_type were seen before building the question by position. toJson
 * writes the same thirteen keys in table order, and option elements go through the adapter Moshi
 * resolves for QueryOption.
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

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class QueryQuestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QueryQuestion>() {

    /**
     * Index order here is what the when branches test. Unlike the LongBubbleQuestion table,
     * validations sits at 7 before ref_question at 8 and query_type takes 10, so copying branches
     * between the two adapters shifts fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "question",
            "title", "subheader", "other", "single", "validations", "ref_question", "options",
            "query_type", "archive", "category_type")

    private val typeAdapter: JsonAdapter<QuestionType> =
            moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared nullable String delegate for question, title, subheader, ref_question and
     * category_type.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(java.lang.Boolean::class.java, emptySet(), "other")

    private val validationsAdapter: JsonAdapter<List<TextValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
                    emptySet(), "validations")

    /**
     * Typed to QueryOption elements, so a missing or null cid in any option fails the whole read
     * through that element adapter.
     */
    private val optionsAdapter: JsonAdapter<List<QueryOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QueryOption::class.java),
                    emptySet(), "options")

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryQuestion)"
    }

    /**
     * Values may arrive in any key order, and required checks happen only at construction; a
     * duplicate key simply keeps its last value.
     */
    override fun fromJson(reader: JsonReader): QueryQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var single: Boolean? = null
        var validations: List<TextValue>? = null
        var refQuestion: String? = null
        var options: List<QueryOption>? = null
        var queryType: String? = null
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
                    single = this.booleanAdapter.fromJson(reader)
                }
                7 -> {
                    validations = this.validationsAdapter.fromJson(reader)
                }
                8 -> {
                    refQuestion = this.stringAdapter.fromJson(reader)
                }
                9 -> {
                    options = this.optionsAdapter.fromJson(reader)
                }
                10 -> {
                    // query_type reuses the non-null String delegate; a JSON null here throws at
                    // once, reported under the Kotlin name queryType and the JSON name query_type.
                    queryType = this.idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("queryType", "query_type", reader)
                }
                11 -> {
                    archive = this.booleanAdapter.fromJson(reader)
                }
                12 -> {
                    categoryType = this.stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys (-1) are dropped with their values so the reader stays on key
                    // boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when options is absent the local stays null, and the QueryQuestion constructor
        // turns it into an empty list, so toJson later writes "options": []. Arguments are
        // positional and must follow the constructor order, with validations before refQuestion
        // here.
        return QueryQuestion(
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader), question, title,
                subheader, other, single, validations, refQuestion, options,
                queryType ?: throw Util.missingProperty("queryType", "query_type", reader),
                archive, categoryType)
    }

    /**
     * Rejects a null value_; wrap this adapter with nullSafe() to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: QueryQuestion?) {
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
            writer.name("single")
            this.booleanAdapter.toJson(writer, value_.single)
            writer.name("validations")
            this.validationsAdapter.toJson(writer, value_.validations)
            writer.name("ref_question")
            this.stringAdapter.toJson(writer, value_.refQuestion)
            writer.name("options")
            // options is a non-null property on QueryQuestion, so this key is always written as an
            // array, even when the input had none.
            this.optionsAdapter.toJson(writer, value_.options)
            writer.name("query_type")
            // queryType goes through the non-null delegate because the constructor requires it.
            this.idAdapter.toJson(writer, value_.queryType)
            writer.name("archive")
            this.booleanAdapter.toJson(writer, value_.archive)
            writer.name("category_type")
            this.stringAdapter.toJson(writer, value_.categoryType)
            writer.endObject()
        }
    }
}
