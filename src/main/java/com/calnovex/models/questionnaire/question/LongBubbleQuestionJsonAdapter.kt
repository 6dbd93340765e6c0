/*
 * Reads and writes a LongBubbleQuestion as a JSON object with Moshi. The constructor gets one
 * delegate adapter per value type from the supplied Moshi instance. fromJson matches each key
 * against a fixed name table, collects the values in locals and then builds the object by
 * position. toJson writes all thirteen keys in a fixed order. Only type and id are required; every
 * other key may be absent or null, and the adapter keeps no state between calls beyond its
 * delegates.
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
class LongBubbleQuestionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LongBubbleQuestion>() {

    /**
     * Name table for selectName: the position of each key is the index tested by the when branches
     * in fromJson, so inserting or reordering a key here means renumbering those branches.
     * Example: "ref_question" is index 7, so its value lands in refQuestion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "question",
            "title", "subheader", "other", "single", "ref_question", "options", "validations",
            "question_image", "archive", "category_type")

    private val typeAdapter: JsonAdapter<QuestionType> =
            moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One nullable String delegate serves question, title, subheader, ref_question, question_image
     * and category_type; the trailing name only labels Moshi lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * Uses the boxed java.lang.Boolean class so a JSON null reads as Kotlin null instead of
     * failing; it is shared by other, single and archive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(java.lang.Boolean::class.java, emptySet(), "other")

    private val optionsAdapter: JsonAdapter<List<SelectionOptionV2>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SelectionOptionV2::class.java),
                    emptySet(), "options")

    private val validationsAdapter: JsonAdapter<List<TextValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
                    emptySet(), "validations")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LongBubbleQuestion)"
    }

    /**
     * Every key is optional inside the loop, and required fields are enforced only after the
     * object closes. A key seen twice keeps its last value, since each branch just reassigns the
     * local.
     */
    override fun fromJson(reader: JsonReader): LongBubbleQuestion {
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
        var questionImage: String? = null
        var archive: Boolean? = null
        var categoryType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A present but null type or id fails at once with unexpectedNull, while an
                    // absent one is caught later by missingProperty.
                    type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
                    refQuestion = this.stringAdapter.fromJson(reader)
                }
                8 -> {
                    options = this.optionsAdapter.fromJson(reader)
                }
                9 -> {
                    validations = this.validationsAdapter.fromJson(reader)
                }
                10 -> {
                    questionImage = this.stringAdapter.fromJson(reader)
                }
                11 -> {
                    archive = this.booleanAdapter.fromJson(reader)
                }
                12 -> {
                    categoryType = this.stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys not in the name table give -1; the name and its whole value, nested
                    // objects included, are consumed so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must follow the LongBubbleQuestion
        // constructor; here options comes before validations.
        return LongBubbleQuestion(
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                question, title, subheader, other, single, refQuestion, options, validations,
                questionImage, archive, categoryType)
    }

    /**
     * Refuses a null value_ outright, so callers that need JSON null must wrap this adapter with
     * nullSafe(). Null nullable fields are handed to the delegates, so whether their keys appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LongBubbleQuestion?) {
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
            writer.name("ref_question")
            this.stringAdapter.toJson(writer, value_.refQuestion)
            writer.name("options")
            this.optionsAdapter.toJson(writer, value_.options)
            writer.name("validations")
            this.validationsAdapter.toJson(writer, value_.validations)
            writer.name("question_image")
            this.stringAdapter.toJson(writer, value_.questionImage)
            writer.name("archive")
            this.booleanAdapter.toJson(writer, value_.archive)
            writer.name("category_type")
            this.stringAdapter.toJson(writer, value_.categoryType)
            writer.endObject()
        }
    }
}
